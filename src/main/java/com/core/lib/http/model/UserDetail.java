package com.core.lib.http.model;

/** The signed-in user; -1 VIP days means a VIP without end. */
public class UserDetail {
    private int vipDays;

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }
}
