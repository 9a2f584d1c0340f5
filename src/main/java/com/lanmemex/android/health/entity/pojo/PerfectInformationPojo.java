/*
 * Collects fourteen profile values in one object: twelve strings, an int height and a float
 * weight. The constructor copies each argument into the field of the same name, and each field has
 * a plain getter and setter that store and return values unchanged, with no null or range checks.
 * No serialVersionUID is declared, so the JVM derives one from the class layout, and it changes
 * whenever fields are added, removed or retyped.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class PerfectInformationPojo extends BasePojo implements Serializable {

    private String age;
    private String allergicHistory;
    private String bloodType;
    private String familyHistory;
    private String headPath;
    private int height;
    private String itemsAllergy;
    private String menstrualHistory;
    private String nickName;
    private String previousHistory;
    private String reaName;
    private String sex;
    private String userAddress;
    private float weight;

    /**
     * Parameters follow the field order, which runs alphabetically by name from age to weight.
     * Because twelve of them are strings, swapping two string arguments compiles silently and
     * stores data in the wrong field, so calls should be checked against this list.
     */
    public PerfectInformationPojo(String age, String allergicHistory, String bloodType, String familyHistory, String headPath, int height, String itemsAllergy, String menstrualHistory, String nickName, String previousHistory, String reaName, String sex, String userAddress, float weight) {
        this.age = age;
        this.allergicHistory = allergicHistory;
        this.bloodType = bloodType;
        this.familyHistory = familyHistory;
        this.headPath = headPath;
        // height is an int, so the caller must convert a fractional value first; a cast such as
        // (int) 172.6 truncates to 172.
        this.height = height;
        this.itemsAllergy = itemsAllergy;
        this.menstrualHistory = menstrualHistory;
        this.nickName = nickName;
        this.previousHistory = previousHistory;
        this.reaName = reaName;
        this.sex = sex;
        this.userAddress = userAddress;
        // weight keeps fractions as a float: 65.5 is stored exactly, while many decimals, such as
        // 65.3, become the nearest float value.
        this.weight = weight;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getItemsAllergy() {
        return itemsAllergy;
    }

    public void setItemsAllergy(String itemsAllergy) {
        this.itemsAllergy = itemsAllergy;
    }

    public String getMenstrualHistory() {
        return menstrualHistory;
    }

    public void setMenstrualHistory(String menstrualHistory) {
        this.menstrualHistory = menstrualHistory;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public String getReaName() {
        return reaName;
    }

    public void setReaName(String reaName) {
        this.reaName = reaName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
