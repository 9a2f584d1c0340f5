/*
 * Paged request with an optional user id; the two-argument constructor leaves userId at 0, e.g.
 * new NewPagePojo(1, 20) holds userId 0.
 */
package com.lanmemex.android.health.entity.pojo;

public class NewPagePojo extends PagePojo {
    private int userId;

    public NewPagePojo(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    public NewPagePojo(int pageNo, int pageSize, int userId) {
        super(pageNo, pageSize);
        this.userId = userId;
    }
}
