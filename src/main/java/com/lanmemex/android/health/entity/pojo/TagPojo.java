/*
 * Requests a tag list, with isOther choosing between the other-id and non-other-id variants, using
 * the codes on the field.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 标签列表，点击获取相关标签
 *
 */
public class TagPojo extends BasePojo implements Serializable {
    //是否其它ID（0:非其它ID 1：其它ID）
    private int isOther;
    public TagPojo(int isOther) {
        this.isOther = isOther;
    }
    public int getIsOther() {
        return isOther;
    }
    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }
}
