/*
 * Serializable selectable entry with an id and a name, plus a checked flag that can be toggled.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class NewSick implements Serializable {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same flag as isChecked; both getters read checked.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
