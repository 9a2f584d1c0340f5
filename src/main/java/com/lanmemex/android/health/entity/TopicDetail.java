/*
 * Holds one consultation topic as a plain serializable record: its text and timing, read, reply
 * and support counters, the doctor and patient involved, the sickness details, its replies and
 * pictures, and photos picked on the device. The two constructors fill either the fields needed to
 * send a new topic or only its id, and every other field is filled through setters. The String
 * getters turn null into an empty string and the list getters turn null into a new empty list, so
 * callers can read fields without null checks. The Long and primitive getters return what is
 * stored.
 */
package com.lanmemex.android.health.entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//问诊之话题list
public class TopicDetail implements Serializable {
    /**
     * The one-argument constructor sets this field but the eight-argument one leaves it null, so a
     * topic built for sending reads back an empty id until setTopicId runs.
     */
    private String topicId;
    private String title;
    private String content;
    /**
     * A boxed Long that nothing here sets by default, so it stays null until setAccessTime runs,
     * and unboxing that null into a long throws NullPointerException.
     */
    private Long accessTime;
    /**
     * Kept as a raw Long next to pubReadableTime, which is a String already formatted for display;
     * nothing in this class derives one from the other.
     */
    private Long pubTime;
    private String pubReadableTime;
    //阅读数
    private int readCount;
    //评论数
    private int replyCount;
    private String doctorName;
    private String doctorHeadPath;
    private String doctorTitle;
    /**
     * A boolean read flag kept apart from the int isRead field below; no code in this class keeps
     * the two in step.
     */
    private boolean hasRead;
    /**
     * Set apart from supportCount; toggling this flag does not change the count, so callers update
     * both.
     */
    private boolean hasSupport;
    private int supportCount;
    private int userType;
    private int type;
    /**
     * A String rather than a boolean, so whatever text is set is kept as is, and an unset value
     * reads back as an empty string.
     */
    private String isTop;
    private int doctorId;
    private List<TopicPic> topicPics;
    //疾病信息
    private String sickId;
    private String sickName;
    private String anaphylactogen;
    private String evaluation;
    private String historySick;
    private String suggestion;
    private int status;
    private int uid;
    //是否是公开话题
    private int isPub;
    //未读
    private int unread;
    //时间差
    private int timeDiff;
    //0：代表未阅读，1：代表已阅读
    private int isRead;

    //用户中心的话题是否在咨询中
    private boolean isConsulting;
    private String confirmSickName;
    private String dptName;
    private String hospitalName;

    private String patientName;
    private String patientAge;
    private String patientSex;
    /**
     * The comment list of the topic, null until set and read through getReplys, which never
     * returns null.
     */
    private List<TopicComment> replys;
    private String patientAgeMonth;
    private String patientSexName;
    private String patientId;
    private String sickDeptId;
    private String sickDeptName;
    private String departmentName;
    //在诊断
    private String isDianosis;
    /**
     * Stored as text rather than a boolean flag, and read back as an empty string when unset.
     */
    private String isDocter;
    //是否评价
    private int isEvaluate;
    private boolean haveChatRecord;
    private String sickTime;
    //医生诊断
    private String diseaseAnalysis;
    //待评论的咨询话题
    private  String consultTopicId;

    /**
     * Media picked on the device for a new topic, filled by the eight-argument constructor;
     * LocalMedia comes from the imported picture selector library.
     */
    private List<LocalMedia> selectPhotos;

    /**
     * Fills only the doctor, title, text, patient, department, sickness and picked photos of a new
     * topic; every other field keeps its default of null, 0 or false, so for example
     * getReadCount() returns 0 and getReplys() returns an empty list.
     */
    public TopicDetail(int doctorId, String doctorTitle,String title, String content,String patientId, String sickDeptId, String sickId,List<LocalMedia> selectPhotos) {
        this.doctorId = doctorId;
        this.doctorTitle = doctorTitle;
        this.title = title;
        this.content = content;
        this.patientId = patientId;
        this.sickDeptId = sickDeptId;
        this.sickId = sickId;
        this.selectPhotos = selectPhotos;
    }

    /**
     * Builds a topic known only by its id; every other getter then returns its empty default, such
     * as "" from getTitle() or 0 from getReplyCount().
     */
    public TopicDetail(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicId() {
        // A null id and an id of "" both come back as "", so a caller cannot tell an unset id from
        // an empty one through this getter.
        return topicId==null?"":topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getAccessTime() {
        // May return null, because the field is a boxed Long that nothing here fills by default.
        return accessTime;
    }

    public void setAccessTime(Long accessTime) {
        this.accessTime = accessTime;
    }

    public Long getPubTime() {
        return pubTime;
    }

    public void setPubTime(Long pubTime) {
        this.pubTime = pubTime;
    }

    public String getPubReadableTime() {
        return pubReadableTime == null ? "" : pubReadableTime;
    }

    public void setPubReadableTime(String pubReadableTime) {
        this.pubReadableTime = pubReadableTime;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getDoctorName() {
        return doctorName == null ? "" : doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorHeadPath() {
        return doctorHeadPath == null ? "" : doctorHeadPath;
    }

    public void setDoctorHeadPath(String doctorHeadPath) {
        this.doctorHeadPath = doctorHeadPath;
    }

    public String getDoctorTitle() {
        return doctorTitle == null ? "" : doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean isHasSupport() {
        return hasSupport;
    }

    public void setHasSupport(boolean hasSupport) {
        this.hasSupport = hasSupport;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIsTop() {
        return isTop == null ? "" : isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public List<TopicPic> getTopicPics() {
        // When the field is null this returns a new ArrayList that is not stored back, so pictures
        // added to the returned list are lost; store a list with setTopicPics instead.
        return topicPics == null ? new ArrayList<>() : topicPics;
    }

    public void setTopicPics(List<TopicPic> topicPics) {
        // Keeps the caller's list itself, so later changes to that list show through getTopicPics.
        this.topicPics = topicPics;
    }

    public String getSickId() {
        return sickId == null ? "" : sickId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public String getSickName() {
        return sickName == null ? "" : sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public String getAnaphylactogen() {
        return anaphylactogen == null ? "" : anaphylactogen;
    }

    public void setAnaphylactogen(String anaphylactogen) {
        this.anaphylactogen = anaphylactogen;
    }

    public String getEvaluation() {
        return evaluation == null ? "" : evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getHistorySick() {
        return historySick == null ? "" : historySick;
    }

    public void setHistorySick(String historySick) {
        this.historySick = historySick;
    }

    public String getSuggestion() {
        return suggestion == null ? "" : suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public List<TopicComment> getReplys() {
        // As with getTopicPics, a null field yields a fresh empty list that is not kept, so adding
        // replies to it leaves this topic unchanged.
        return replys == null ? new ArrayList<>() : replys;
    }

    public void setReplys(List<TopicComment> replys) {
        this.replys = replys;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public boolean isConsulting() {
        return isConsulting;
    }

    public void setConsulting(boolean consulting) {
        // The boolean property is reached through isConsulting and setConsulting, so the setter's
        // name drops the is prefix that the field keeps.
        isConsulting = consulting;
    }

    public String getConfirmSickName() {
        return confirmSickName == null ? "" : confirmSickName;
    }

    public void setConfirmSickName(String confirmSickName) {
        this.confirmSickName = confirmSickName;
    }

    public String getDptName() {
        return dptName == null ? "" : dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    public String getHospitalName() {
        return hospitalName == null ? "" : hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getPatientName() {
        return patientName == null ? "" : patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge == null ? "" : patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientSex() {
        return patientSex == null ? "" : patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientAgeMonth() {
        return patientAgeMonth == null ? "" : patientAgeMonth;
    }

    public void setPatientAgeMonth(String patientAgeMonth) {
        this.patientAgeMonth = patientAgeMonth;
    }

    public String getPatientSexName() {
        return patientSexName == null ? "" : patientSexName;
    }

    public void setPatientSexName(String patientSexName) {
        this.patientSexName = patientSexName;
    }

    public String getPatientId() {
        return patientId == null ? "" : patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getSickDeptId() {
        return sickDeptId == null ? "" : sickDeptId;
    }

    public void setSickDeptId(String sickDeptId) {
        this.sickDeptId = sickDeptId;
    }

    public String getSickDeptName() {
        return sickDeptName == null ? "" : sickDeptName;
    }

    public void setSickDeptName(String sickDeptName) {
        this.sickDeptName = sickDeptName;
    }

    public String getDepartmentName() {
        return departmentName==null?"":departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getIsPub() {
        return isPub;
    }

    public void setIsPub(int isPubl) {
        this.isPub = isPubl;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(int timeDiff) {
        this.timeDiff = timeDiff;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getIsDianosis() {
        return isDianosis==null?"":isDianosis;
    }

    public void setIsDianosis(String isDianosis) {
        this.isDianosis = isDianosis;
    }

    public String getIsDocter() {
        return isDocter==null?"":isDocter;
    }

    public void setIsDocter(String isDocter) {
        this.isDocter = isDocter;
    }

    public String getSickTime() {
        return sickTime==null?"":sickTime;
    }

    public void setSickTime(String sickTime) {
        this.sickTime = sickTime;
    }

    public String getDiseaseAnalysis() {
        return diseaseAnalysis==null?"":diseaseAnalysis;
    }

    public void setDiseaseAnalysis(String diseaseAnalysis) {
        this.diseaseAnalysis = diseaseAnalysis;
    }

    public String getConsultTopicId() {
        return consultTopicId==null?"":consultTopicId;
    }

    public void setConsultTopicId(String consultTopicId) {
        this.consultTopicId = consultTopicId;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public boolean isHaveChatRecord() {
        return haveChatRecord;
    }

    public void setHaveChatRecord(boolean haveChatRecord) {
        this.haveChatRecord = haveChatRecord;
    }

    public List<LocalMedia> getSelectPhotos() {
        // An unset field yields a fresh empty list that is not kept, so photos added to it are
        // lost; the eight-argument constructor or setSelectPhotos must supply the real list.
        return selectPhotos==null?new ArrayList<>():selectPhotos;
    }

    public void setSelectPhotos(List<LocalMedia> selectPhotos) {
        this.selectPhotos = selectPhotos;
    }
}
