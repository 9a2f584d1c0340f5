/*
 * Carries one day's step-counter update: a timestamp string, step, calorie and distance totals,
 * and a remark, all set in one constructor. The numeric fields are primitives, so they are never
 * null. Each value can be replaced later through its setter.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 归属于体质健康下的计步器 更新每天数据的Model
 */
public class UpdateStepPojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = 3486181681361593552L;

    //当前时间，格式（yyyy-MM-dd HH:mm:ss）
    private String op_time;
    //步数
    private int step_count;
    //卡路里
    private int calorie_count;
    //公里数
    private float km_count;
    //	备注
    private String remark;

    /**
     * step_count and calorie_count are both int, so swapping them compiles. For example, (t, 5000,
     * 200, 3.5f, "") stores 5000 steps, 200 calories and 3.5 for km_count.
     */
    public UpdateStepPojo(String op_time, int step_count, int calorie_count, float km_count, String remark) {
        this.op_time = op_time;
        this.step_count = step_count;
        this.calorie_count = calorie_count;
        this.km_count = km_count;
        this.remark = remark;
    }

    public String getOp_time() {
        return op_time;
    }

    public void setOp_time(String op_time) {
        this.op_time = op_time;
    }

    public int getStep_count() {
        return step_count;
    }

    public void setStep_count(int step_count) {
        this.step_count = step_count;
    }

    public int getCalorie_count() {
        return calorie_count;
    }

    public void setCalorie_count(int calorie_count) {
        this.calorie_count = calorie_count;
    }

    /**
     * km_count is a float, so a distance such as 3.1 is held only approximately.
     */
    public float getKm_count() {
        return km_count;
    }

    public void setKm_count(float km_count) {
        this.km_count = km_count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
