/*
 * Six integer flags read from the VRI...YN keys. Each defaults to 0 when its key is absent and is
 * returned unchanged, with no conversion to boolean.
 */
package com.vallelio.app.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VriRules {

    @SerializedName("VRIConsumerYN")
    @Expose
    private int vriConsumer;
    @SerializedName("VRIUserYN")
    @Expose
    private int vriUser;
    @SerializedName("VRIAccountYN")
    @Expose
    private int vriAccount;
    @SerializedName("VRIResourceYN")
    @Expose
    private int vriResource;
    @SerializedName("VRIOrganizationYN")
    @Expose
    private int vriOrganization;
    /**
     * VRIResourcesYN is a separate key from VRIResourceYN above, and each fills its own field.
     */
    @SerializedName("VRIResourcesYN")
    @Expose
    private int vriResources;

    public int getVriConsumer() {
        return vriConsumer;
    }

    public int getVriUser() {
        return vriUser;
    }

    public int getVriAccount() {
        return vriAccount;
    }

    public int getVriResource() {
        return vriResource;
    }

    public int getVriOrganization() {
        return vriOrganization;
    }

    public int getVriResources() {
        return vriResources;
    }
}
