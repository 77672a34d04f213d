/*
 * Login response built on ResponseHeader, adding the user id and name, a validity flag and two
 * nested credential objects, Authentication and PMIAuthentication. Gson fills the inherited header
 * fields and these from the same JSON object.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

public class PMIAuthenticationResponse extends ResponseHeader {


    public PMIAuthenticationResponse() {

    }
    @SerializedName("UserId")
    private String userId;

    @SerializedName("Authentication")
    private Authentication authentication;

    @SerializedName("PmiAuthentication")
    private PMIAuthentication pmiAuthentication;

    @SerializedName("IsValidUser")
    private boolean isValidUser;

    @SerializedName("Username")
    private String userName;

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public PMIAuthentication getPmiAuthentication() {
        return pmiAuthentication;
    }

    public void setPmiAuthentication(PMIAuthentication pmiAuthentication) {
        this.pmiAuthentication = pmiAuthentication;
    }

    public boolean getIsValidUser() {
        return isValidUser;
    }

    public void setIsValidUser(boolean isValidUser) {
        this.isValidUser = isValidUser;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
