/*
 * Bundles a user's health readings: lists of blood pressure, sleep, heart rate, step, height and
 * weight records, plus single height, weight and BMI values. Each list getter replaces a null list
 * with a new empty ArrayList and stores it. Callers can therefore iterate or add without null
 * checks, and their additions stay in this object. The BMI is stored as given; it is not computed
 * from height and weight.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JksjData implements Serializable {
    private static final long serialVersionUID = 2439385879736848310L;
    private List<BloodPressure> bloodPressure;
    private List<Sleep> sleep;
    private List<HeartRate> heartRate;
    private List<Step> step;
    private int myHeight;
    private float myWeight;
    private float myBMI;
    private List<Height> height;
    private List<Weight> weight;

    /**
     * Leaves myHeight, myWeight and myBMI at zero and the height and weight lists null; the
     * getters turn those lists into empty ones on first access.
     */
    public JksjData(List<BloodPressure> bloodPressure, List<Sleep> sleep, List<HeartRate> heartRate, List<Step> step) {
        this.bloodPressure = bloodPressure;
        this.sleep = sleep;
        this.heartRate = heartRate;
        this.step = step;
    }

    /**
     * Takes the current weight as an int named weight and the weight history as weightList, in
     * that order. The int widens to float, so 70 is stored as 70.0, and a fractional value such as
     * 70.5 must be set through setMyWeight.
     */
    public JksjData(List<BloodPressure> bloodPressure, List<Sleep> sleep, List<HeartRate> heartRate, List<Step> step, int myHeight, int weight, float myBMI, List<Height> height, List<Weight> weightList) {
        this.bloodPressure = bloodPressure;
        this.sleep = sleep;
        this.heartRate = heartRate;
        this.step = step;
        this.myHeight = myHeight;
        this.myWeight = weight;
        this.myBMI = myBMI;
        this.height = height;
        this.weight = weightList;
    }

    public List<BloodPressure> getBloodPressure() {
        if(bloodPressure==null){
            bloodPressure = new ArrayList<>();
        }
        return bloodPressure;
    }

    /**
     * Passing null is allowed: the next getBloodPressure call replaces it with an empty list, and
     * the same holds for each list setter here.
     */
    public void setBloodPressure(List<BloodPressure> bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public List<Sleep> getSleep() {
        if(sleep==null){
            sleep = new ArrayList<>();
        }
        return sleep;
    }

    public void setSleep(List<Sleep> sleep) {
        this.sleep = sleep;
    }

    public List<HeartRate> getHeartRate() {
        if(heartRate==null){
            heartRate = new ArrayList<>();
        }
        return heartRate;
    }

    public void setHeartRate(List<HeartRate> heartRate) {
        this.heartRate = heartRate;
    }

    public List<Step> getStep() {
        if(step==null){
            step = new ArrayList<>();
        }
        return step;
    }

    public void setStep(List<Step> step) {
        this.step = step;
    }

    public int getMyHeight() {
        return myHeight;
    }

    public void setMyHeight(int myHeight) {
        this.myHeight = myHeight;
    }

    public float getMyWeight() {
        return myWeight;
    }

    public void setMyWeight(float myWeight) {
        this.myWeight = myWeight;
    }

    public float getMyBMI() {
        return myBMI;
    }

    public void setMyBMI(float myBMI) {
        this.myBMI = myBMI;
    }

    public List<Height> getHeight() {
        if(height==null){
            height = new ArrayList<>();
        }
        return height;
    }

    public void setHeight(List<Height> height) {
        this.height = height;
    }

    public List<Weight> getWeight() {
        if(weight==null){
            weight = new ArrayList<>();
        }
        return weight;
    }

    public void setWeight(List<Weight> weight) {
        this.weight = weight;
    }
}
