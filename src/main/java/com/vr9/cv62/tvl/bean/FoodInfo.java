package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * The food table seeded from yk_foodnutrition.json, with the same columns as FoodNewestInfo. It is
 * also the item of the meal lists kept as Gson JSON in NutritionInfo and of the "foodInfo" extra.
 * nengliang is kcal per 100 g as an integer string; tanshui, danbai and zhifang are grams per
 * 100 g.
 */
public class FoodInfo extends LitePalSupport implements Serializable {
    /**
     * Renaming a field renames both the LitePal column and the Gson key, so rows and JSON already
     * stored stop filling it.
     */
    public String name;//食物名称
    public String leibie;//食物种类
    public int intake;//摄入情况
    public String VA;
    /**
     * These are strings: "12.5" means 12.5 g carbohydrate per 100 g, and they must be parsed
     * before any arithmetic.
     */
    public String tanshui;
    /**
     * Example: "52" means 52 kcal per 100 g, so 150 g comes to 78 kcal.
     */
    public String nengliang;
    public String VC;
    public String shuifen;
    public String mei;
    public String lin;
    public String gai;
    public String jia;
    public String zhifang;
    public String huifen;
    public String xi;
    public String danguchun;
    public String danbai;
    public String lei;
    public String tong;
    public String tie;
    public String meng;
    public String B1;
    public String VE;
    public String B2;
    public String B3;
    public String na;
    public String xin;
    public String xianwei;

    public String getDanbai() {
        return danbai;
    }

    public int getIntake() {
        return intake;
    }

    public String getName() {
        return name;
    }

    public String getNengliang() {
        return nengliang;
    }

    public String getTanshui() {
        return tanshui;
    }

    public String getZhifang() {
        return zhifang;
    }

    public void setDanbai(String danbai) {
        this.danbai = danbai;
    }

    public void setIntake(int intake) {
        this.intake = intake;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNengliang(String nengliang) {
        this.nengliang = nengliang;
    }

    public void setTanshui(String tanshui) {
        this.tanshui = tanshui;
    }

    public void setZhifang(String zhifang) {
        this.zhifang = zhifang;
    }
}
