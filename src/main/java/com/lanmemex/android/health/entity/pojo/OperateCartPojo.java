/*
 * Cart change request for one goods id; both values are fixed at construction and can be read back
 * through getters.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 操作购物车
 */
public class OperateCartPojo extends BasePojo {
    private int gid;
    private int flag;    // 2：加 其他：减

    public OperateCartPojo(int gid, int flag) {
        this.gid = gid;
        this.flag = flag;
    }

    public int getGid() {
        return gid;
    }

    public int getFlag() {
        return flag;
    }
}
