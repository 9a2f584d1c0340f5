/*
 * Pairs a condition description with the symptom ids to build a full package from. Both strings
 * come from the constructor and can be replaced through the setters.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 根据症状生成完整包裹
 */
public class SaveUserSymptomPojo extends BasePojo implements Serializable{

    /**
     * Fixed serialization version; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 3781240473974593175L;
    //病情描述	必填字段
    private String diagnoseSign;
    //症状ID集合	多个ID间用英文逗号分隔
    private String symptomId;

    public SaveUserSymptomPojo(String diagnoseSign, String symptomId) {
        this.diagnoseSign = diagnoseSign;
        this.symptomId = symptomId;
    }

    public String getDiagnoseSign() {
        return diagnoseSign;
    }

    public void setDiagnoseSign(String diagnoseSign) {
        this.diagnoseSign = diagnoseSign;
    }

    public String getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(String symptomId) {
        this.symptomId = symptomId;
    }
}
