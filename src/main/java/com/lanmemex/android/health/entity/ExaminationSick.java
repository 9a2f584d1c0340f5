/*
 * Records one entry of past or current illness: ids, the linked Sick object, the onset time, a
 * cure flag and cure time, a type code, a free-text note and a num counter. All members are plain
 * fields with direct getters and setters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 注释： 既往病/现病
 */
public class ExaminationSick implements Serializable{

    private String id;              /*id*/
    private String sickId;          /*疾病id*/
    /**
     * Held alongside sickId; setting one does not update the other.
     */
    private Sick sick;              /*疾病*/
    private String cured;          /*患病时间*/
    /**
     * Boolean: false corresponds to 0 in the code list above and true to 1.
     */
    private boolean cure;           /*是否治愈,0：否，1：是*/
    private String cureTime;        /*治愈时间*/
    private String cureType;        /*1:疾病，2：手术*/
    private String cureMethod;      /*备注*/

    public Sick getSick() {
        return sick;
    }

    public void setSick(Sick sick) {
        this.sick = sick;
    }

    public boolean isCure() {
        return cure;
    }

    public void setCure(boolean cure) {
        this.cure = cure;
    }

    public String getCureMethod() {
        return cureMethod;
    }

    public void setCureMethod(String cureMethod) {
        this.cureMethod = cureMethod;
    }

    public String getCureTime() {
        return cureTime;
    }

    public void setCureTime(String cureTime) {
        this.cureTime = cureTime;
    }

    public String getCureType() {
        return cureType;
    }

    public void setCureType(String cureType) {
        this.cureType = cureType;
    }

    public String getCured() {
        return cured;
    }

    public void setCured(String cured) {
        this.cured = cured;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSickId() {
        return sickId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    /**
     * Declared after the accessors but part of the same object, and it defaults to 0.
     */
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
