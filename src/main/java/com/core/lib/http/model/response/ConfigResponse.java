package com.core.lib.http.model.response;

/** The server's config: the order of the pay channels, and -1 in a switch turns a channel off. */
public class ConfigResponse {
    private int alipaySort;
    private int weixinSort;
    private int pabTest;
    private int alipaySwitch;
    private int weixinpaySwitch;

    public int getAlipaySort() {
        return alipaySort;
    }

    public int getWeixinSort() {
        return weixinSort;
    }

    public int getPabTest() {
        return pabTest;
    }

    public int getAlipaySwitch() {
        return alipaySwitch;
    }

    public int getWeixinpaySwitch() {
        return weixinpaySwitch;
    }
}
