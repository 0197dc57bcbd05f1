/*
 * Holds the account name and postal address fields from the login payload. Each field has a setter
 * and a getter that passes the stored value through SessionManager.nullToEmpty. Setters store
 * values as given, including null, so null handling happens on read.
 */
package com.vallelio.app.model.login;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountDetails implements Cloneable {
    @SerializedName("Account")
    @Expose
    private String account;
    @SerializedName("AccountAddress")
    @Expose
    private String accountAddress;
    @SerializedName("AccountCity")
    @Expose
    private String accountCity;
    @SerializedName("AccountState")
    @Expose
    private String accountState;
    @SerializedName("AccountPostalCode")
    @Expose
    private String accountPostalCode;
    @SerializedName("AccountCountry")
    @Expose
    private String accountCountry;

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

    /**
     * Makes a shallow copy via Object.clone. Every field is an immutable String, so setters on the
     * copy leave the original unchanged. The class implements Cloneable, so super.clone does not
     * throw the declared CloneNotSupportedException, and the override only widens access to
     * public.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
