/*
 * Paged follow or fan list for one user, with paging held by PagePojo.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 关注/粉丝列表
 */
public class PersonPojo extends PagePojo {
    private int userId;

    public PersonPojo(int pageNo, int pageSize, int userId) {
        super(pageNo, pageSize);
        this.userId = userId;
    }
}
