package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: Token part of the sign-in reply, sent back as the Authorization header.
 */
public class Authentication implements Serializable {

    public Authentication() {
    }

    @SerializedName("AuthenToken")
    private String authenToken;

    public String getAuthenToken() {
        return authenToken;
    }
}
