/*
 * Body of the login reply, nesting account, personal, rules, user type, channel and organization
 * objects. Any nested key missing from the JSON leaves its getter returning null, and adminFlag
 * falls back to 0. User type and organization share the Identified type, so only their numeric id
 * is kept. After parsing, only personalInfo and accountData can be replaced, through their
 * setters.
 */
package com.vallelio.app.model.login;

import com.vallelio.app.meeting.model.Identified;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("AccountData")
    @Expose
    private AccountDetails accountData;
    @SerializedName("PersonalInfo")
    @Expose
    private PersonalInfo personalInfo;
    @SerializedName("rules")
    @Expose
    private VriRules rules;
    @SerializedName("UserType")
    @Expose
    private Identified userType;
    @SerializedName("pubnub_channels")
    @Expose
    private PubnubChannels pubnubChannels;
    @SerializedName("Organization")
    @Expose
    private Identified organization;
    /**
     * Raw integer from the AdminYN key, with no range check or boolean conversion.
     */
    @SerializedName("AdminYN")
    @Expose
    private int adminFlag;

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public AccountDetails getAccountData() {
        return accountData;
    }

    public void setAccountData(AccountDetails accountData) {
        this.accountData = accountData;
    }

    public VriRules getRules() {
        return rules;
    }

    public Identified getUserType() {
        return userType;
    }

    public PubnubChannels getPubnubChannels() {
        return pubnubChannels;
    }

    public Identified getOrganization() {
        return organization;
    }

    public int getAdminFlag() {
        return adminFlag;
    }
}
