/*
 * Pairs a code with a state string; both are assigned only in the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class SetJkglStatePojo extends BasePojo {
    private String code;
    private String state;    // 0：开启 1：关闭

    public SetJkglStatePojo(String code, String state) {
        this.code = code;
        this.state = state;
    }
}
