package com.lorradex.config;

import org.json.JSONObject;

/** The coupon of an ad, with the template's toast, scene, flag and amount. */
public class Coupon {
    public final JSONObject json;

    public Coupon(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public static Coupon fromJson(JSONObject json) {
        return new Coupon(json);
    }
    public String toast;
    public int couponScene;
    public boolean hasCoupon;
    public int amount;

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setCouponScene(int couponScene) {
        this.couponScene = couponScene;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
