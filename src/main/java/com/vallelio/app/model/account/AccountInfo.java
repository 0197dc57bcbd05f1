/*
 * Gson model for an account holder's name, contact details and account address, read from
 * capitalised JSON keys. Getters return each field through SessionManager.nullToEmpty, while
 * setters store the given value unchanged, so any null handling happens on read, never on write.
 */
package com.vallelio.app.model.account;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountInfo {
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("Phone")
    private String phone;
    /**
     * The account and its address, city, state, postal code and country are separate strings; the
     * class does not combine them.
     */
    @Expose
    @SerializedName("Account")
    private String account;
    @Expose
    @SerializedName("AccountAddress")
    private String accountAddress;
    @Expose
    @SerializedName("AccountCity")
    private String accountCity;
    @Expose
    @SerializedName("AccountState")
    private String accountState;
    @Expose
    @SerializedName("AccountPostalCode")
    private String accountPostalCode;
    @Expose
    @SerializedName("AccountCountry")
    private String accountCountry;


    /**
     * Every getter follows this pattern, leaving the stored field as it is and wrapping only the
     * returned value.
     */
    public String getFirstName() {
        return SessionManager.nullToEmpty(firstName);
    }

    /**
     * Stores the argument as given; a later getFirstName passes it through nullToEmpty.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return SessionManager.nullToEmpty(lastName);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return SessionManager.nullToEmpty(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return SessionManager.nullToEmpty(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccount() {
        return SessionManager.nullToEmpty(account);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountAddress() {
        return SessionManager.nullToEmpty(accountAddress);
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public String getAccountCity() {
        return SessionManager.nullToEmpty(accountCity);
    }

    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }


    public String getAccountState() {
        return SessionManager.nullToEmpty(accountState);
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getAccountPostalCode() {
        return SessionManager.nullToEmpty(accountPostalCode);
    }

    public void setAccountPostalCode(String accountPostalCode) {
        this.accountPostalCode = accountPostalCode;
    }

    public String getAccountCountry() {
        return SessionManager.nullToEmpty(accountCountry);
    }

    public void setAccountCountry(String accountCountry) {
        this.accountCountry = accountCountry;
    }
}
