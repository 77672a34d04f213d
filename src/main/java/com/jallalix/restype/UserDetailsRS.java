/*
 * Gson model for one entry of ResponseHeader.userDataList: user id, username, email and password
 * question, all public String fields.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetailsRS implements Serializable {
    public UserDetailsRS() {
    }
    @SerializedName("UserId")
    public String userId;
    @SerializedName("Username")
    public String userName;
    @SerializedName("Email")
    public String email;
    @SerializedName("PasswordQuestion")
    public String pwdQuestion;
}
