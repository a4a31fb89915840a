package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

/**
 * One drink, kept as Gson JSON in NutritionInfo.water, so the field names are the stored JSON keys.
 */
public class WaterRecord implements Serializable {
    public int number;//饮水量(ml)
    /**
     * Zero-padded 24-hour text, so string order equals time order; for example, 09:05 sorts before
     * 21:00.
     */
    public String time;//饮水时间 HH:mm

    public int getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
