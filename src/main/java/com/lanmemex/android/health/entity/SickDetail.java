/*
 * Serializable holder for one disease's detail: its name, alias, introduction, symptoms,
 * suggestions, remarks, recommended departments, treatment text and test items, plus a question
 * count and lists of Cure and Doctor entries. The constructor fills most fields in one call. Its
 * parameters do not include sickAlias or sickSymptom, so those two stay null until their setters
 * run. All other access is plain get/set, with no validation and no copying of the lists.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 根据疾病id查询疾病详情
 *
 */
public class SickDetail implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized SickDetail instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 5745055995784720624L;

    // 疾病名
    private String sickName;

    // 疾病别称
    private String sickAlias;

    // 疾病介绍
    private String sickIntroduce;

    // 疾病id
    private String sickId;

    // 疾病症状
    private String sickSymptom;

    // 疾病建议
    private String sickSuggestion;

    // 医生说
    private String sickRemark;

    // 推荐就诊科室
    private String diagnoseConclusion;

    // 推荐治疗方法和药品
    private String consultAnswer;

    // 检验项目和意义
    private String consultQuestion;

    // 提问数
    private int topicNum;

    // 推荐就诊科室
    private List<Cure> cures;

    // 推荐名医
    private List<Doctor> doctors;

    /**
     * Parameter order differs from the field order. name and introduce map to sickName and
     * sickIntroduce, and sickSuggestion comes after diagnoseConclusion, so positional arguments
     * must follow this signature rather than the field list.
     */
    public SickDetail(String sickId, String name, String introduce, String sickRemark, String diagnoseConclusion,
                      String sickSuggestion, String consultAnswer, String consultQuestion, int topicNum,
                      List<Cure> cures, List<Doctor> doctors) {
        super();
        this.sickId = sickId;
        this.sickName = name;
        this.sickIntroduce = introduce;
        this.sickRemark = sickRemark;
        this.diagnoseConclusion = diagnoseConclusion;
        this.sickSuggestion = sickSuggestion;
        this.consultAnswer = consultAnswer;
        this.consultQuestion = consultQuestion;
        this.topicNum = topicNum;
        // Both lists are stored by reference, so later changes the caller makes to them show
        // through getCures and getDoctors.
        this.cures = cures;
        this.doctors = doctors;
    }

    public String getSickId() {
        return sickId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public String getSickIntroduce() {
        return sickIntroduce;
    }

    public void setSickIntroduce(String sickIntroduce) {
        this.sickIntroduce = sickIntroduce;
    }

    public String getSickRemark() {
        return sickRemark;
    }

    public void setSickRemark(String sickRemark) {
        this.sickRemark = sickRemark;
    }

    public String getDiagnoseConclusion() {
        return diagnoseConclusion;
    }

    public void setDiagnoseConclusion(String diagnoseConclusion) {
        this.diagnoseConclusion = diagnoseConclusion;
    }

    public String getSickSuggestion() {
        return sickSuggestion;
    }

    public void setSickSuggestion(String sickSuggestion) {
        this.sickSuggestion = sickSuggestion;
    }

    public String getConsultAnswer() {
        return consultAnswer;
    }

    public void setConsultAnswer(String consultAnswer) {
        this.consultAnswer = consultAnswer;
    }

    public String getConsultQuestion() {
        return consultQuestion;
    }

    public void setConsultQuestion(String consultQuestion) {
        this.consultQuestion = consultQuestion;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public List<Cure> getCures() {
        return cures;
    }

    public void setCures(List<Cure> cures) {
        this.cures = cures;
    }

    public List<Doctor> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<Doctor> doctors) {
        this.doctors = doctors;
    }

    /**
     * sickSymptom can only be set through this pair, because the constructor leaves it null.
     */
    public String getSickSymptom() {
        return sickSymptom;
    }

    public void setSickSymptom(String sickSymptom) {
        this.sickSymptom = sickSymptom;
    }

    /**
     * Like sickSymptom, sickAlias is only filled here after construction.
     */
    public String getSickAlias() {
        return sickAlias;
    }

    public void setSickAlias(String sickAlias) {
        this.sickAlias = sickAlias;
    }


}
