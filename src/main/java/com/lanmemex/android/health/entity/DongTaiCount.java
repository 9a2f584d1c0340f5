/*
 * Wraps a list of DongTai posts, read-only here and null until filled.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DongTaiCount implements Serializable {
    private List<DongTai> list;

    public List<DongTai> getList() {
        return list;
    }
}
