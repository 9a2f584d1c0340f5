/*
 * Medical or checkup record, built with most fields in the constructor and then adjusted through
 * setters. It keeps two picture lists: selectPics for LocalMedia items from the imported picture
 * library and pics for string entries, which only setPics fills. sicks holds ExaminationSick
 * items.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.entity.ExaminationSick;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

/**
 * 病历/体检记录
 */
public class AddBlPojo extends BasePojo {
    /**
     * id and type have getters but no setters, so they keep the values given to the constructor.
     */
    private String id;
    private String type;    // 类型，如“体检”
    private String date;
    private String doctor;
    private String hospital;
    private String outDate;    // 出院时间
    private String symptom;
    private List<String> pics;
    private List<LocalMedia> selectPics;
    private List<ExaminationSick> sicks;

    /**
     * Parameters run date, doctor, hospital, id, selectPics, sicks, symptom, type, outDate, not
     * field order; seven are Strings, so a misplaced one compiles but lands in the wrong field.
     */
    public AddBlPojo(String date, String doctor, String hospital, String id, List<LocalMedia> selectPics, List<ExaminationSick> sicks, String symptom, String type, String outDate) {
        this.date = date;
        this.doctor = doctor;
        this.hospital = hospital;
        this.id = id;
        this.selectPics = selectPics;
        this.sicks = sicks;
        this.symptom = symptom;
        this.type = type;
        this.outDate = outDate;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    /**
     * Stays null until setPics is called, because the constructor never sets it.
     */
    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<LocalMedia> getSelectPics() {
        return selectPics;
    }

    public void setSelectPics(List<LocalMedia> selectPics) {
        this.selectPics = selectPics;
    }

    public List<ExaminationSick> getSicks() {
        return sicks;
    }

    /**
     * Replaces the list that getSicks returns, despite the different name.
     */
    public void setSickList(List<ExaminationSick> sicks) {
        this.sicks = sicks;
    }
}
