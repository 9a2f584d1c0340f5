/*
 * Paged keyword search for a disease: the page number and size go to the PagePojo constructor, and
 * the name is stored here.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 关键字查询某种病
 */
public class SearchDiseasePojo extends PagePojo implements Serializable {
    //病名
    private String sickName;

    public SearchDiseasePojo(int pageNo, int pageSize, String sickName) {
        super(pageNo, pageSize);
        this.sickName = sickName;
    }

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }
}
