/*
 * Holds one food record as a LitePal model: a name, a category, an int intake value and a set of
 * nutrient values that are all kept as strings. Extending LitePalSupport lets LitePal save and
 * query instances, and Serializable lets the whole object go through Java serialization. Every
 * field is public and also has a plain getter and setter with no checks, so writing a field
 * directly and calling its setter change the same state. Unset strings stay null and unset ints
 * stay 0.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class FoodNewestInfo extends LitePalSupport implements Serializable {
    public String name;//食物名称
    public String leibie;//食物种类
    /**
     * intake is the only numeric field; when never set it reads 0, so 0 cannot be told apart from
     * a value that was never recorded.
     */
    public int intake;//摄入情况
    /**
     * The nutrient values from here on are strings, so any sum or comparison has to parse them
     * first, and an empty or non-numeric string will not parse; the class itself never converts or
     * checks them.
     */
    public String VA;
    public String tanshui;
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

    /**
     * Getters hand back the stored reference unchanged, which may be null.
     */
    public String getB1() {
        return B1;
    }

    public String getB2() {
        return B2;
    }

    public String getB3() {
        return B3;
    }

    public String getDanbai() {
        return danbai;
    }

    public String getDanguchun() {
        return danguchun;
    }

    public String getGai() {
        return gai;
    }

    public String getHuifen() {
        return huifen;
    }

    public int getIntake() {
        return intake;
    }

    public String getJia() {
        return jia;
    }

    public String getLei() {
        return lei;
    }

    public String getLeibie() {
        return leibie;
    }

    public String getLin() {
        return lin;
    }

    public String getMei() {
        return mei;
    }

    public String getMeng() {
        return meng;
    }

    public String getNa() {
        return na;
    }

    public String getName() {
        return name;
    }

    public String getNengliang() {
        return nengliang;
    }

    public String getShuifen() {
        return shuifen;
    }

    public String getTanshui() {
        return tanshui;
    }

    public String getTie() {
        return tie;
    }

    public String getTong() {
        return tong;
    }

    public String getVA() {
        return VA;
    }

    public String getVC() {
        return VC;
    }

    public String getVE() {
        return VE;
    }

    public String getXi() {
        return xi;
    }

    public String getXianwei() {
        return xianwei;
    }

    public String getXin() {
        return xin;
    }

    public String getZhifang() {
        return zhifang;
    }

    /**
     * The parameter is lowercase (b1), so the field B1 is assigned without this; setters whose
     * parameter shares the field's name use this. instead.
     */
    public void setB1(String b1) {
        B1 = b1;
    }

    public void setB2(String b2) {
        B2 = b2;
    }

    public void setB3(String b3) {
        B3 = b3;
    }

    public void setDanbai(String danbai) {
        this.danbai = danbai;
    }

    public void setDanguchun(String danguchun) {
        this.danguchun = danguchun;
    }

    public void setGai(String gai) {
        this.gai = gai;
    }

    public void setHuifen(String huifen) {
        this.huifen = huifen;
    }

    /**
     * Any int is accepted here, negatives included; no range is enforced.
     */
    public void setIntake(int intake) {
        this.intake = intake;
    }

    public void setJia(String jia) {
        this.jia = jia;
    }

    public void setLei(String lei) {
        this.lei = lei;
    }

    public void setLeibie(String leibie) {
        this.leibie = leibie;
    }

    public void setLin(String lin) {
        this.lin = lin;
    }

    public void setMei(String mei) {
        this.mei = mei;
    }

    public void setMeng(String meng) {
        this.meng = meng;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNengliang(String nengliang) {
        this.nengliang = nengliang;
    }

    public void setShuifen(String shuifen) {
        this.shuifen = shuifen;
    }

    public void setTanshui(String tanshui) {
        this.tanshui = tanshui;
    }

    public void setTie(String tie) {
        this.tie = tie;
    }

    public void setTong(String tong) {
        this.tong = tong;
    }

    public void setVA(String VA) {
        this.VA = VA;
    }

    public void setVC(String VC) {
        this.VC = VC;
    }

    public void setVE(String VE) {
        this.VE = VE;
    }

    public void setXi(String xi) {
        this.xi = xi;
    }

    public void setXianwei(String xianwei) {
        this.xianwei = xianwei;
    }

    public void setXin(String xin) {
        this.xin = xin;
    }

    public void setZhifang(String zhifang) {
        this.zhifang = zhifang;
    }
}
