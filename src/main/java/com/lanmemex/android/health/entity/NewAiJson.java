/*
 * Holds a code, a message and one AiEntity payload. It does not extend ResponseResult, so it keeps
 * its own Code and Message fields and its own success test.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class NewAiJson implements Serializable {

    private int Code;
    private String Message;
    private AiEntity Obj;

    public NewAiJson(int Code, String Message, AiEntity Obj) {
        this.Code = Code;
        this.Message = Message;
        this.Obj = Obj;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Success means exactly Code 1; a code of 0 and a code of 200 both give false.
     */
    public boolean isSuccess() {
        return Code == 1;
    }

    public AiEntity getObj() {
        return Obj;
    }

    public void setObj(AiEntity obj) {
        this.Obj = obj;
    }
}
