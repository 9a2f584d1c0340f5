/*
 * Queries the detailed description of one illness by its id, optionally narrowed by seq and
 * carrying a condition description. Three constructors cover id alone, id with seq, and all three
 * values. Any field not passed stays null.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 通过病id查询 某种病的具体病症描述
 */
public class SickPojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = 3380063740178919043L;
    //病情ID	必填字段
    private String sickId;
    //1：症状， 2_其他病症，3：诊断 4：就诊意见集合
    private String seq;
    //保存完整包裹需要用到
    private String diagnoseSign;

    public SickPojo(String sickId, String seq) {
        this.sickId = sickId;
        this.seq = seq;
    }

    /**
     * Leaves seq and diagnoseSign null; to request one section, use another constructor or call
     * setSeq.
     */
    public SickPojo(String sickId) {
        this.sickId = sickId;
    }

    public SickPojo(String sickId, String seq, String diagnoseSign) {
        this.sickId = sickId;
        this.seq = seq;
        this.diagnoseSign = diagnoseSign;
    }

    public String getSickId() {
        return sickId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getDiagnoseSign() {
        return diagnoseSign;
    }

    public void setDiagnoseSign(String diagnoseSign) {
        this.diagnoseSign = diagnoseSign;
    }
}
