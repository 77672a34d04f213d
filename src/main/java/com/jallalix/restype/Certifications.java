/*
 * Gson model for one certification: identifiers, status and standing, earned and expiry dates, PDU
 * totals, and a PDUSummary list under "PDUSummary". The numbers are primitives, so a missing key
 * leaves certID, pdusApplied or pDUsRequired at 0 rather than null, while the Strings, Dates and
 * list stay null.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Certifications implements Serializable {

    public Certifications() {
    }
    @SerializedName("CCRTypeId")
    public int certID;
    @SerializedName("Status")
    private String status;
    @SerializedName("Type")
    private String type;
    @SerializedName("CertNum")
    private String certnum;
    @SerializedName("Standing")
    private String standing;
    @SerializedName("PDUsApplied")
    private float pdusApplied;
    @SerializedName("EarnedOn")
    private Date earnedOn;
    @SerializedName("ExpiresOn")
    private Date expiresOn;
    @SerializedName("PDUsRequired")
    private float pDUsRequired;
    @SerializedName("PDUSummary")
    private List<PDUSummary> pduList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCertnum() {
        return certnum;
    }

    public void setCertnum(String certnum) {
        this.certnum = certnum;
    }

    public String getStanding() {
        return standing;
    }

    public void setStanding(String standing) {
        this.standing = standing;
    }

    public float getPdusApplied() {
        return pdusApplied;
    }

    public void setPdusApplied(float pdusApplied) {
        this.pdusApplied = pdusApplied;
    }

    public Date getEarnedOn() {
        return earnedOn;
    }

    public void setEarnedOn(Date earnedOn) {
        this.earnedOn = earnedOn;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(Date expiresOn) {
        this.expiresOn = expiresOn;
    }

    public float getpDUsRequired() {
        return pDUsRequired;
    }

    public void setpDUsRequired(float pDUsRequired) {
        this.pDUsRequired = pDUsRequired;
    }

    public List<PDUSummary> getPduList() {
        return pduList;
    }

    /**
     * Takes an ArrayList although the field and getter use List, so a caller holding another List
     * implementation must copy it into an ArrayList first.
     */
    public void setPduList(ArrayList<PDUSummary> pduList) {
        this.pduList = pduList;
    }
}
