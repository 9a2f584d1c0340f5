/*
 * Adds nothing beyond the page number and size passed to PagePojo.
 */
package com.lanmemex.android.health.entity.pojo;

public class XinlvListPojo extends PagePojo {

    public XinlvListPojo(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }
}
