/*
 * Pairs two strings, curr_time and insert_date, which the constructor takes in that order; each
 * can be read and replaced through its own getter and setter.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class CurrentJkglPojo extends BasePojo implements Serializable {


    /**
     * Changing this number stops earlier serialized instances of the class from deserializing.
     */
    private static final long serialVersionUID = 7677346910136517128L;
    private String curr_time;
    private String insert_date;

    public CurrentJkglPojo(String curr_time, String insert_date) {
        this.curr_time = curr_time;
        this.insert_date = insert_date;
    }

    public String getCurr_time() {
        return curr_time;
    }

    public void setCurr_time(String curr_time) {
        this.curr_time = curr_time;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }
}
