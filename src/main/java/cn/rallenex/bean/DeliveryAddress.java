/*
 * Carries one delivery address between the address form and the server. Id has no setter here, so
 * an address built locally keeps Id 0 and counts as new. A filled-in Id and ZipCode are only read.
 */
package cn.rallenex.bean;

import java.io.Serializable;

/**
 * 收货地址；Id 为 0 表示新地址
 */
public class DeliveryAddress implements Serializable {
    private static final long serialVersionUID = 1L;

    private int Id;
    private String Name;
    private String IdCardNumber;
    private String PhoneNumber;
    private int AreaId;
    /**
     * Address has only a getter. Among the address parts, only Address1 and Address2 can be
     * changed through this class.
     */
    private String Address;
    private String Address1;
    private String Address2;
    private String ZipCode;
    /**
     * Read through getDefaultAddressInd and written through setDefaultAddressInd; it starts false,
     * like any boolean field.
     */
    private boolean DefaultAddressInd;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIdCardNumber() {
        return IdCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        IdCardNumber = idCardNumber;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int areaId) {
        AreaId = areaId;
    }

    public String getAddress() {
        return Address;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public boolean getDefaultAddressInd() {
        return DefaultAddressInd;
    }

    public void setDefaultAddressInd(boolean defaultAddressInd) {
        DefaultAddressInd = defaultAddressInd;
    }
}
