/*
 * Stores idcard, realname and three photo strings given to the constructor. With no getters or
 * setters declared, these private values stay as constructed.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class NameAuthorizePojo extends BasePojo implements Serializable {

    private String idcard;
    private String realname;
    private String photo1;
    private String photo2;
    private String photo3;

    public NameAuthorizePojo(String idcard, String realname, String photo1, String photo2, String photo3) {
        this.idcard = idcard;
        this.realname = realname;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
    }
}
