/*
 * Holds a count kept as text and a list of picture strings. Both are read-only here.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DongTaiPhoto implements Serializable {
    private String count;
    private List<String> pics;

    public String getCount() {
        return count;
    }

    public List<String> getPics() {
        return pics;
    }
}
