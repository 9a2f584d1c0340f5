/*
 * Plain result holder with a status code, a payload string, a total size and a message, read and
 * written through accessors.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class AuthImageJson implements Serializable {
    private int Rs;
    private String Obj;
    private int TotalSize;
    private String Message;

    public int getRs() {
        return Rs;
    }

    public void setRs(int rs) {
        Rs = rs;
    }

    public String getObj() {
        return Obj;
    }

    public void setObj(String obj) {
        Obj = obj;
    }

    public int getTotalSize() {
        return TotalSize;
    }

    public void setTotalSize(int totalSize) {
        TotalSize = totalSize;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Only Rs equal to 1 counts as success; 0, the default before any value is set, and every
     * other value count as failure.
     */
    public boolean isSuccess() {
        return Rs == 1;
    }
}
