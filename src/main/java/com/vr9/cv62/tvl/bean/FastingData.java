package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

/**
 * One fast, kept as Gson JSON in NutritionInfo.fasting, so the field names are the stored JSON
 * keys. A fast that runs past midnight is twoDay, and its seconds are split between the start day
 * (firstDdyFastingTime) and the next day (secondDdyFastingTime).
 */
public class FastingData implements Serializable {
    /**
     * Renaming any field changes its JSON key, and records already stored will no longer fill it.
     */
    public long startFastingTime;
    public long endFastingTime;
    /**
     * Missing from stored JSON, this reads as false, because Gson leaves the field at its default.
     */
    public boolean fasting;
    public boolean twoDay;
    public String data;//开始日期 yyyy-MM-dd
    public int fastingLong;//计划禁食小时数
    /**
     * Example: a fast from 22:00 to 06:00 next day puts 7200 here and 21600 in
     * secondDdyFastingTime.
     */
    public int firstDdyFastingTime;
    public int secondDdyFastingTime;

    public long getEndFastingTime() {
        return endFastingTime;
    }

    public int getFastingLong() {
        return fastingLong;
    }

    public int getFirstDdyFastingTime() {
        return firstDdyFastingTime;
    }

    public int getSecondDdyFastingTime() {
        return secondDdyFastingTime;
    }

    public long getStartFastingTime() {
        return startFastingTime;
    }

    public boolean isTwoDay() {
        return twoDay;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEndFastingTime(long endFastingTime) {
        this.endFastingTime = endFastingTime;
    }

    public void setFasting(boolean fasting) {
        this.fasting = fasting;
    }

    public void setFastingLong(int fastingLong) {
        this.fastingLong = fastingLong;
    }

    public void setFirstDdyFastingTime(int firstDdyFastingTime) {
        this.firstDdyFastingTime = firstDdyFastingTime;
    }

    public void setSecondDdyFastingTime(int secondDdyFastingTime) {
        this.secondDdyFastingTime = secondDdyFastingTime;
    }

    public void setStartFastingTime(long startFastingTime) {
        this.startFastingTime = startFastingTime;
    }

    public void setTwoDay(boolean twoDay) {
        this.twoDay = twoDay;
    }
}
