/*
 * Gson model for the "PmiAuthentication" object nested in PMIAuthenticationResponse, holding a
 * cookie name and an encrypted ticket string. Both values are stored and returned unchanged;
 * nothing here decodes or checks the ticket.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PMIAuthentication implements Serializable {

    public PMIAuthentication() {
    }

    @SerializedName("PmiCookieName")
    private String pmiCookieName;
    @SerializedName("PmiEncryptedTicket")
    private String pmiEncryptedTicket;

    public String getPmiCookieName() {
        return pmiCookieName;
    }

    public void setPmiCookieName(String pmiCookieName) {
        this.pmiCookieName = pmiCookieName;
    }

    public String getPmiEncryptedTicket() {
        return pmiEncryptedTicket;
    }

    public void setPmiEncryptedTicket(String pmiEncryptedTicket) {
        this.pmiEncryptedTicket = pmiEncryptedTicket;
    }
}
