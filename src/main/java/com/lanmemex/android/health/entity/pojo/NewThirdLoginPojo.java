/*
 * Third-party binding request filled through setters; type is the only field readable back, and it
 * stays 0 until setType runs.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 绑定第三方账号
 */
public class NewThirdLoginPojo extends BasePojo {
    private String openid;
    private String unionid;
    private int type;    // 1：微信 2：qq

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
