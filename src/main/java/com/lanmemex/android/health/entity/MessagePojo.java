/*
 * Paging request body extending BasePojo, with page number, page size and a message type, all
 * fixed at construction.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

public class MessagePojo extends BasePojo {
    private int pageNo;
    private int pageSize;
    private String type;

    public MessagePojo(int pageNo, int pageSize, String type) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
    }
}
