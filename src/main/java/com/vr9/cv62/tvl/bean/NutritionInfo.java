/*
 * Stores one day's nutrition record as a LitePal model: intake amounts for calories, protein,
 * carbohydrates and fat, a daily target for each, meal and water entries, exercise burn, fasting
 * values and the current weight. Amounts and targets are ints, but the meal, water, exercise and
 * fasting entries are strings, so comparing one of these entries with an int target needs parsing
 * first. Every field is public with a plain getter and setter and no validation; unset ints read
 * 0, the unset float reads 0.0 and unset strings read null.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class NutritionInfo extends LitePalSupport implements Serializable {
    /**
     * time is a free-form string with no format fixed here, so finding a record by day only works
     * if every writer uses the same format.
     */
    public String time;//更新时间
    public int intakeCals;//当日摄入热量
    public int protein;//当日摄入蛋白质
    public int carbohydrates;//当日摄入碳水化合物
    public int fat;//当日摄入脂肪
    public String breakFast;//早餐
    public String lunch;//午餐
    public String dinner;//晚餐
    public String extraMeal;//加餐
    public String sportConsume;//运动消耗热量
    /**
     * fasting and water are strings while their daily counterparts dailyFasting and dailyWater are
     * ints, unlike protein, carbohydrates and fat, where both sides are ints.
     */
    public String fasting;
    public int dailyIntake;//每日摄入热量
    /**
     * lowestIntake, highestIntake and dailyIntake are set independently, so any ordering between
     * them is up to the caller.
     */
    public int lowestIntake;//目前每日摄入热量最低值
    public int highestIntake;//目前每日摄入热量最高值
    public int dailyProtein;//每日摄入蛋白质量
    public int dailyCarbohydrates;//每日摄入碳水化合物量
    public int dailyFat;//每日摄入脂肪量
    public int dailyFasting;
    public String water;//饮用水
    public int dailyWater;//每日饮用水量
    /**
     * currentWeight is a float, so fractional weights are kept, unlike the int amounts above.
     */
    public float currentWeight;

    public float getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(float currentWeight) {
        this.currentWeight = currentWeight;
    }

    public String getTime() {
        return time;
    }

    public String getBreakFast() {
        return breakFast;
    }

    public int getCarbohydrates() {
        return carbohydrates;
    }

    public String getDinner() {
        return dinner;
    }

    public String getExtraMeal() {
        return extraMeal;
    }

    public String getFasting() {
        return fasting;
    }

    public int getFat() {
        return fat;
    }

    public int getHighestIntake() {
        return highestIntake;
    }

    public int getIntakeCals() {
        return intakeCals;
    }

    public int getLowestIntake() {
        return lowestIntake;
    }

    public String getLunch() {
        return lunch;
    }

    public int getProtein() {
        return protein;
    }

    public String getSportConsume() {
        return sportConsume;
    }

    public String getWater() {
        return water;
    }

    public int getDailyCarbohydrates() {
        return dailyCarbohydrates;
    }

    public int getDailyFasting() {
        return dailyFasting;
    }

    public int getDailyFat() {
        return dailyFat;
    }

    public int getDailyIntake() {
        return dailyIntake;
    }

    public int getDailyProtein() {
        return dailyProtein;
    }

    public int getDailyWater() {
        return dailyWater;
    }

    /**
     * Setters only assign the field; none of them saves, so a change reaches the database only
     * after a LitePal save call on the object.
     */
    public void setBreakFast(String breakFast) {
        this.breakFast = breakFast;
    }

    public void setCarbohydrates(int carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public void setDailyCarbohydrates(int dailyCarbohydrates) {
        this.dailyCarbohydrates = dailyCarbohydrates;
    }

    public void setDailyFasting(int dailyFasting) {
        this.dailyFasting = dailyFasting;
    }

    public void setDailyFat(int dailyFat) {
        this.dailyFat = dailyFat;
    }

    public void setDailyIntake(int dailyIntake) {
        this.dailyIntake = dailyIntake;
    }

    public void setDailyProtein(int dailyProtein) {
        this.dailyProtein = dailyProtein;
    }

    public void setDailyWater(int dailyWater) {
        this.dailyWater = dailyWater;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public void setExtraMeal(String extraMeal) {
        this.extraMeal = extraMeal;
    }

    public void setFasting(String fasting) {
        this.fasting = fasting;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }

    public void setHighestIntake(int highestIntake) {
        this.highestIntake = highestIntake;
    }

    public void setIntakeCals(int intakeCals) {
        this.intakeCals = intakeCals;
    }

    public void setLowestIntake(int lowestIntake) {
        this.lowestIntake = lowestIntake;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public void setProtein(int protein) {
        this.protein = protein;
    }

    public void setSportConsume(String sportConsume) {
        this.sportConsume = sportConsume;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWater(String water) {
        this.water = water;
    }
}
