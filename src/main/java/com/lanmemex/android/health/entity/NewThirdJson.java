/*
 * Carries only the code and message passed to ResponseResult, with no payload.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class NewThirdJson extends ResponseResult implements Serializable {
    public NewThirdJson(int Code, String Message) {
        super(Code, Message);
    }
}
