/*
 * Bundles eight values given to its constructor: age, sickId and sex as strings; healthStatus,
 * height and physicalStrength as ints; weight as a float; and an UpdateLocationRequest. The
 * constructor stores each argument as given, and every field has a plain getter and setter with no
 * validation.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.entity.UpdateLocationRequest;

import java.io.Serializable;

public class MultiPojo extends BasePojo implements Serializable {
    private String age;
    private int healthStatus;
    private String sickId;
    private int height;
    private int physicalStrength;
    private String sex;
    private float weight;
    /**
     * Holds the caller's UpdateLocationRequest reference itself, so later changes to that object
     * made through other references show up here, and a null argument is stored as null.
     */
    private UpdateLocationRequest locationRequest;

    /**
     * healthStatus, height and physicalStrength are all ints, and age, sickId and sex are all
     * strings. Swapping any two arguments of the same type still compiles, so the argument order
     * must follow this signature exactly.
     */
    public MultiPojo(String age, int healthStatus, String sickId, int height, int physicalStrength, String sex, float weight, UpdateLocationRequest locationRequest) {
        this.age = age;
        this.healthStatus = healthStatus;
        this.sickId = sickId;
        this.height = height;
        this.physicalStrength = physicalStrength;
        this.sex = sex;
        this.weight = weight;
        this.locationRequest = locationRequest;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    public String getSickId() {
        return sickId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPhysicalStrength() {
        return physicalStrength;
    }

    public void setPhysicalStrength(int physicalStrength) {
        this.physicalStrength = physicalStrength;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public UpdateLocationRequest getLocationRequest() {
        return locationRequest;
    }

    public void setLocationRequest(UpdateLocationRequest locationRequest) {
        this.locationRequest = locationRequest;
    }
}
