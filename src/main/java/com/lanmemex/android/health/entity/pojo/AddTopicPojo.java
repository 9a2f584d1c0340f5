/*
 * Request body for creating a topic. It carries the doctor-question mode, department, title,
 * content, patient and disease ids, two condition flags, a diagnosis time and picture references,
 * on top of the uid and type fields from BasePojo. Everything is set through the one constructor
 * and read or replaced through plain accessors, with no validation or conversion.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;
import java.util.List;

public class AddTopicPojo extends BasePojo implements Serializable {

    /**
     * Fixed serialization version; objects serialized under another value fail to deserialize.
     */
    private static final long serialVersionUID = 5264531533389109134L;

    /**
     * Kept as a plain int, so any code, including ones outside those listed, is stored unchanged.
     */
    private int doctor;//	是否向医生提问：0否,1（1手动确认）2（2提交订单时确认）3（3自动确认）
    private String doctorDept;
    /**
     * The length limits noted on title and content are not checked anywhere in this class.
     */
    private String title;//	标题（最多20汉字）
    private String content;//	创建原因及过程（最多200汉字）
    private String patientId;//	患者id
    private String sickDeptId;//	科室id
    private String sickId;//	病种id
    /**
     * Unlike doctor, these two flags are Strings, so the caller must pass the code as text.
     */
    private String isDianosis;//	否高血压：0否1高血压
    private String isDocter;//	是否糖尿病
    /**
     * The diagnosis time is a String with no format check here.
     */
    private String sickTime;//	疾病诊断时间
    private List<String> topicPics;//	图片

    /**
     * Assigns the eleven parameters in declaration order; the picture list is stored by reference,
     * not copied.
     */
    public AddTopicPojo(int doctor, String doctorDept, String title,
                        String content, String patientId, String sickDeptId, String sickId,
                        String isDianosis, String isDocter, String sickTime,
                        List<String> topicPics) {
        super();
        this.doctor = doctor;
        this.doctorDept = doctorDept;
        this.title = title;
        this.content = content;
        this.patientId = patientId;
        this.sickDeptId = sickDeptId;
        this.sickId = sickId;
        this.isDianosis = isDianosis;
        this.isDocter = isDocter;
        this.sickTime = sickTime;
        this.topicPics = topicPics;
    }

    public int getDoctor() {
        return doctor;
    }

    public void setDoctor(int doctor) {
        this.doctor = doctor;
    }

    public String getDoctorDept() {
        return doctorDept;
    }

    public void setDoctorDept(String doctorDept) {
        this.doctorDept = doctorDept;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getSickDeptId() {
        return sickDeptId;
    }

    public void setSickDeptId(String sickDeptId) {
        this.sickDeptId = sickDeptId;
    }

    public String getSickId() {
        return sickId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public String getIsDianosis() {
        return isDianosis;
    }

    public void setIsDianosis(String isDianosis) {
        this.isDianosis = isDianosis;
    }

    public String getIsDocter() {
        return isDocter;
    }

    public void setIsDocter(String isDocter) {
        this.isDocter = isDocter;
    }

    public String getSickTime() {
        return sickTime;
    }

    public void setSickTime(String sickTime) {
        this.sickTime = sickTime;
    }

    public List<String> getTopicPics() {
        return topicPics;
    }

    public void setTopicPics(List<String> topicPics) {
        this.topicPics = topicPics;
    }

}
