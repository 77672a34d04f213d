/*
 * Gson model for one entry of ActivityList's "PDUs" array: a float amount plus a CCR type and its
 * id.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PDUs implements Serializable {

    public PDUs() {
    }

    @SerializedName("pdu")
    private float pdu;
    @SerializedName("ccr_type")
    private String ccrType;
    @SerializedName("ccr_type_id")
    private String ccrTypeId;

    public float getPdu() {
        return pdu;
    }

    public void setPdu(float pdu) {
        this.pdu = pdu;
    }

    public String getCcrType() {
        return ccrType;
    }

    public void setCcrType(String ccrType) {
        this.ccrType = ccrType;
    }

    public String getCcrTypeId() {
        return ccrTypeId;
    }

    public void setCcrTypeId(String ccrTypeId) {
        this.ccrTypeId = ccrTypeId;
    }
}
