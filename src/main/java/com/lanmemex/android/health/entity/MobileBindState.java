/*
 * Records a mobile check flag and a mobile string. There is no constructor, so the flag starts
 * false and the mobile starts null until their setters run.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class MobileBindState implements Serializable {

    private boolean checkBindMobile;
    private String mobile;

    public boolean isCheckBindMobile() {
        return checkBindMobile;
    }

    public void setCheckBindMobile(boolean checkBindMobile) {
        this.checkBindMobile = checkBindMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
