/*
 * Gson model for one entry of ResponseHeader's "RuleResults" list: the CCR type, certificant name,
 * claim id, claimed quantity, id and submission result of one claim. All values are kept as
 * Strings, so quantities arrive as text.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RuleResultsRS implements Serializable {
    public RuleResultsRS() {
    }

    @SerializedName("CCRType")
    private String certType;

    @SerializedName("CertificantName")
    private String certificantName;

    @SerializedName("ClaimId")
    private String claimId;

    @SerializedName("ClaimedQuantity")
    private String claimedQty;

    @SerializedName("PMIId")
    private String pmiId;
    /**
     * Kept as text for callers to interpret; the boolean SubmissionSuccessful value sits on
     * ResponseHeader instead.
     */
    @SerializedName("SubmissionResult")
    private String submissionResult;

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certTyp) {
        this.certType = certTyp;
    }

    public String getCertificantName() {
        return certificantName;
    }

    public void setCertificantName(String certficantName) {
        this.certificantName = certficantName;
    }

    public String getClaimId() {
        return claimId;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public String getClaimQnty() {
        return claimedQty;
    }

    public void setClaimQnty(String claimQnty) {
        this.claimedQty = claimQnty;
    }

    public String getPmiId() {
        return pmiId;
    }

    public void setPmiId(String pmiId) {
        this.pmiId = pmiId;
    }

    public String getSubmissionResult() {
        return submissionResult;
    }

    public void setSubmissionResult(String submissionResult) {
        this.submissionResult = submissionResult;
    }
}
