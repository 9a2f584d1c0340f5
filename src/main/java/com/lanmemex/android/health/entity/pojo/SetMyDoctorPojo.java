/*
 * Request to set a doctor as the user's own. It carries the doctor id and an isConfirm int, both
 * set by the constructor and changeable through the accessors.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 设置我的医生
 */
public class SetMyDoctorPojo extends BasePojo implements Serializable {
    private static final long serialVersionUID = 3781240473974593175L;
    //医生的id
    private int doctorID;
    /**
     * Held as a plain int with no range check; this class defines no meaning for its values.
     */
    private int isConfirm;

    public SetMyDoctorPojo(int doctorID, int isConfirm) {
        this.doctorID = doctorID;
        this.isConfirm = isConfirm;
    }

    public int getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(int doctorID) {
        this.doctorID = doctorID;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }
}
