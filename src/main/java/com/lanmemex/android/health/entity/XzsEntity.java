/*
 * Nested read-only structure: the entity holds a body, the body holds a list of entries, and each
 * entry holds one sick name. Reaching a name means calling getBody, then getBodySicks, then
 * getSickName, and any step can return null because nothing here assigns defaults.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 小助手
 */
public class XzsEntity implements Serializable {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {
        private List<BodySicksBean> bodySicks;

        public List<BodySicksBean> getBodySicks() {
            return bodySicks;
        }

        public static class BodySicksBean implements Serializable {
            private String sickName;

            public String getSickName() {
                return sickName;
            }
        }
    }
}
