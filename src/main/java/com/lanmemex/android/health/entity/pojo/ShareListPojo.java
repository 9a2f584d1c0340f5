/*
 * Adds no fields; it only forwards pageNo and pageSize to the PagePojo constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class ShareListPojo extends PagePojo {

    public ShareListPojo(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }
}
