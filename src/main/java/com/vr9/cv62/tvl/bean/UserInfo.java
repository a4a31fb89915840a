/*
 * Holds a user's profile as a LitePal model: sex, age, height, current, initial and target weight,
 * a target, and a weekly target with its type, plus a time string. Weights are floats and the
 * other numbers are ints, so age and height hold whole numbers only. Each field has a plain getter
 * and setter with no range check, and nothing here is computed from the other fields.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class UserInfo extends LitePalSupport implements Serializable {
    public String time;
    /**
     * sex, target and weeklyType are int codes whose meanings are not defined in this class; 0 is
     * also what they read before anything is set.
     */
    public int sex;
    public int age;
    public float weight;
    public int height;
    public int target;
    public int weeklyTarget;//周目标值
    public int weeklyType;//周目标类型
    /**
     * initialWeight, weight and targetWeight are stored side by side, but no progress or
     * difference between them is computed here.
     */
    public float initialWeight;
    public float targetWeight;

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public float getInitialWeight() {
        return initialWeight;
    }

    public int getSex() {
        return sex;
    }

    public int getTarget() {
        return target;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public String getTime() {
        return time;
    }

    public int getWeeklyTarget() {
        return weeklyTarget;
    }

    public int getWeeklyType() {
        return weeklyType;
    }

    public float getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInitialWeight(float initialWeight) {
        this.initialWeight = initialWeight;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeeklyTarget(int weeklyTarget) {
        this.weeklyTarget = weeklyTarget;
    }

    public void setWeeklyType(int weeklyType) {
        this.weeklyType = weeklyType;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }


}
