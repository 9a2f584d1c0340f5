/*
 * Serializable holder for one pic string, readable only through its getter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PicsBean implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }
}
