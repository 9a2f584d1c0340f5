/*
 * Holds a user's body and health data: blood type, weight, height, BMI, health status, a list of
 * further info items, a health target, a NewSick record and physical strength. The constructor
 * fills the first six, while healthTarget, sick and physicalStrength start null and are set
 * separately.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {
    //血型	体重	身高	BMI	健康状况
    private String bloodType;
    private float weight;
    private int height;
    /**
     * Stored as text, so the value is not computed from weight and height in this class.
     */
    private String bmi;
    private String healthStatus;
    private List<OtherUserInfo> staticUserInfo;
    private String healthTarget;
    private NewSick sick;
    private String physicalStrength;

    /**
     * weight arrives as an int and is widened into the float field, so a newly built entity holds
     * a whole number, 65 becoming 65.0f, until setWeight stores a fractional value.
     */
    public UserInfoEntity(String bloodType, int weight, int height, String bmi, String healthStatus, List<OtherUserInfo> staticUserInfo) {
        this.bloodType = bloodType;
        this.weight = weight;
        this.height = height;
        this.bmi = bmi;
        this.healthStatus = healthStatus;
        this.staticUserInfo = staticUserInfo;
    }

    public String getPhysicalStrength() {
        return physicalStrength;
    }

    public void setPhysicalStrength(String physicalStrength) {
        this.physicalStrength = physicalStrength;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<OtherUserInfo> getStaticUserInfo() {
        return staticUserInfo;
    }

    public void setStaticUserInfo(List<OtherUserInfo> staticUserInfo) {
        this.staticUserInfo = staticUserInfo;
    }

    public String getHealthTarget() {
        return healthTarget;
    }

    public void setHealthTarget(String healthTarget) {
        this.healthTarget = healthTarget;
    }

    public NewSick getSick() {
        return sick;
    }

    public void setSick(NewSick sick) {
        this.sick = sick;
    }
}
