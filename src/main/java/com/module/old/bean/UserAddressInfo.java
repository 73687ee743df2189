/*
 * One delivery address of the signed-in user, as the address endpoints return it (Gson-parsed by
 * HttpRequest, request 1511, and by the address list of SelectAddressActivity). Serializable so a
 * screen can pass it in the "useraddressinfo" extra (AddAddressActivity edits it,
 * SelectAddressActivity returns the picked one to ApplyShippedActivity).
 */
package com.module.old.bean;

import java.io.Serializable;

public class UserAddressInfo implements Serializable {

    private long id;
    private String receiver;
    private long phone;
    private String province;
    private String city;
    private String district;
    private String fullAddress;
    /** 1 for the user's default address. */
    private int isDefault;

    public long getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public long getPhone() {
        return phone;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public String getFullAddress() {
        return fullAddress == null ? "" : fullAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
