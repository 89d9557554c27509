/*
 * Mutable holder for one user account's profile: each private field has a plain getter and setter
 * that store and return the value unchanged, with no validation, conversion or derived values.
 */
package com.torbevel.beans;

/**
 * 登录返回的用户信息
 */
public class UserInfo {
    /**
     * An int, so an identifier that was never set reads 0 rather than null.
     */
    private int identifier;
    private String userName;
    /**
     * Kept separately from passwordDES; setting one never updates the other.
     */
    private String password;
    private String passwordDES;
    /**
     * Like roleID, an unset memberlevel reads 0, the same as an explicit level 0.
     */
    private int memberlevel;
    private String address;
    private String compellation;
    private String mobilePhone;
    private String telephone;
    /**
     * Held as the raw string; nothing here parses it or checks its format.
     */
    private String createDate;
    private int roleID;
    private String register;
    /**
     * areamark and areamark2 are two independent strings; neither is derived from the other.
     */
    private String areamark;
    private String areamark2;
    /**
     * Stored as given; nothing here loads the image or checks the value it refers to.
     */
    private String headImage;

    public int getIdentifier() { return identifier; }

    public void setIdentifier(int identifier) { this.identifier = identifier; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public String getPasswordDES() { return passwordDES; }

    public void setPasswordDES(String passwordDES) { this.passwordDES = passwordDES; }

    public int getMemberlevel() { return memberlevel; }

    public void setMemberlevel(int memberlevel) { this.memberlevel = memberlevel; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getCompellation() { return compellation; }

    public void setCompellation(String compellation) { this.compellation = compellation; }

    public String getMobilePhone() { return mobilePhone; }

    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }

    public String getTelephone() { return telephone; }

    public void setTelephone(String telephone) { this.telephone = telephone; }

    public String getCreateDate() { return createDate; }

    public void setCreateDate(String createDate) { this.createDate = createDate; }

    public int getRoleID() { return roleID; }

    public void setRoleID(int roleID) { this.roleID = roleID; }

    public String getRegister() { return register; }

    public void setRegister(String register) { this.register = register; }

    public String getAreamark() { return areamark; }

    public void setAreamark(String areamark) { this.areamark = areamark; }

    public String getAreamark2() { return areamark2; }

    public void setAreamark2(String areamark2) { this.areamark2 = areamark2; }

    public String getHeadImage() { return headImage; }

    public void setHeadImage(String headImage) { this.headImage = headImage; }
}
