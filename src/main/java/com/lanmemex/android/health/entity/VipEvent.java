/*
 * Event object whose only content is a state string set after construction.
 */
package com.lanmemex.android.health.entity;

public class VipEvent {
    private String state;

    public VipEvent() {
    }

    public void setState(String state) {
        this.state = state;
    }
}
