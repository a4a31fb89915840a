/*
 * Holds an exercise entry as a LitePal model with the same four fields as SportData (name,
 * consumeTime, timeRequired, cals), but as a separate class, so LitePal keeps it in its own table.
 * Accessors are plain and apply no checks.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class SportNewestInfo extends LitePalSupport implements Serializable {
    public String name;
    public int consumeTime;
    public int timeRequired;
    public int cals;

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
