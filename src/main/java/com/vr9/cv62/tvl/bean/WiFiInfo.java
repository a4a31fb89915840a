/*
 * Stores a network SSID and password pair as a LitePal model. Both fields are public and have
 * plain getters and setters that store values as given.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WiFiInfo extends LitePalSupport implements Serializable {
    public String SSID;//WiFi名称
    public String password;//WiFi密码

    public String getPassword() {
        return password;
    }

    public String getSSID() {
        return SSID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
