/*
 * Top-level login reply carrying the access token, a refresh token and the nested UserData. Only
 * jwt goes through nullToEmpty, and refreshJwt has no getter here.
 */
package com.vallelio.app.model.login;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("jwt")
    @Expose
    private String jwt;
    @SerializedName("refreshJwt")
    @Expose
    private String refreshJwt;
    @SerializedName("data")
    @Expose
    private UserData data;

    public String getJwt() {
        return SessionManager.nullToEmpty(jwt);
    }

    public UserData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "jwt='" + jwt + '\'' +
                ", refreshJwt='" + refreshJwt + '\'' +
                ", data=" + data +
                '}';
    }
}
