/*
 * Data object that Gson fills from the server's JSON by field name. Screens pass it to each other
 * as a Serializable Intent extra, and it has only getters.
 */
package com.core.lib.http.model;

import java.io.Serializable;

/** A service that can be bought, as the server describes it. */
public class DictPayService implements Serializable {
    private int serviceId;
    private String serviceName;
    private String serviceDesc;
    /**
     * Whole numbers that checkout shows as they are; for example, price 30 and originalPrice 60
     * show as "30" and "60".
     */
    private int price;
    private int originalPrice;
    /**
     * Checkout handles version 6 apart, with a banner and the original price struck through.
     */
    private int version;
    /**
     * Shown as the gift line of version-6 services.
     */
    private String serviceDescSix;
    private String serviceDescSeven;

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getVersion() {
        return version;
    }

    public String getServiceDescSix() {
        return serviceDescSix;
    }

    public String getServiceDescSeven() {
        return serviceDescSeven;
    }
}
