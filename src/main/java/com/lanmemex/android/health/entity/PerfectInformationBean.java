/*
 * Holds a user's profile and health history as fourteen fields, set all at once by the only
 * constructor and then read or changed one by one. There is no no-argument constructor, so every
 * instance starts from fourteen explicit values. Twelve fields are Strings and height and weight
 * are ints. No getter substitutes an empty value, so a String field passed as null reads back as
 * null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PerfectInformationBean implements Serializable {
    /**
     * age is a String, not an int, so no numeric check or arithmetic on it happens here.
     */
    private String age;//年龄
    private String allergicHistory;//过敏史
    private String bloodType;//血型
    private String familyHistory;//家族遗传病史
    private String headPath;//头像路径
    /**
     * height and weight are ints with no unit or range check in this class, and a fractional value
     * such as 170.5 cannot be held; it has to be rounded before it is passed in.
     */
    private int height; //身高
    private String itemsAllergy;//过敏源
    private String menstrualHistory;//月经史
    private String nickName;//昵称
    private String previousHistory;//既往史
    private String reaName;//真实姓名
    private String sex;//性别
    private String userAddress;//地址
    private int weight;//体重

    /**
     * Takes the fourteen values in alphabetical order of field name. Because most of them are
     * Strings, the order is easy to misalign: swapping allergicHistory and itemsAllergy, for
     * example, still compiles and silently stores each value in the other field.
     */
    public PerfectInformationBean(String age, String allergicHistory, String bloodType, String familyHistory, String headPath, int height, String itemsAllergy, String menstrualHistory, String nickName, String previousHistory, String reaName, String sex, String userAddress, int weight) {
        this.age = age;
        this.allergicHistory = allergicHistory;
        this.bloodType = bloodType;
        this.familyHistory = familyHistory;
        this.headPath = headPath;
        // Stored as given, so zero or negative values for height and weight are accepted.
        this.height = height;
        this.itemsAllergy = itemsAllergy;
        this.menstrualHistory = menstrualHistory;
        this.nickName = nickName;
        this.previousHistory = previousHistory;
        this.reaName = reaName;
        this.sex = sex;
        this.userAddress = userAddress;
        this.weight = weight;
    }

    /**
     * Returns the field as is, which may be null; this holds for every getter in the class.
     */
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

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
