/*
 * Holds one exercise entry as a LitePal model: a name and three int fields, consumeTime, cals and
 * timeRequired, each with a plain getter and setter. None of the ints is derived from another;
 * each is set independently and reads 0 until assigned.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class SportData extends LitePalSupport implements Serializable {
    public String name;
    public int consumeTime;
    public int cals;
    public int timeRequired;

    public int getCals() {
        return cals;
    }

    public int getConsumeTime() {
        return consumeTime;
    }

    public String getName() {
        return name;
    }

    public int getTimeRequired() {
        return timeRequired;
    }

    public void setCals(int cals) {
        this.cals = cals;
    }

    public void setConsumeTime(int consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeRequired(int timeRequired) {
        this.timeRequired = timeRequired;
    }
}
