/*
 * Account data that PayViewModel reads from /user/account; only the VIP days are kept.
 */
package com.core.lib.http.model.response;

public class GetUserAccountResponse {
    private int vipDays;

    public int getVipDays() {
        return vipDays;
    }
}
