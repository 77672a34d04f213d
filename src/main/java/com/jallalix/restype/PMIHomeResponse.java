package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * @Description: Reply of the dashboard call (request id 1); saved to a file, so Serializable.
 */
public class PMIHomeResponse extends ResponseHeader {

    public PMIHomeResponse() {
    }

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    /**
     * Also names the saved member card file, so it should be safe in a file name.
     */
    @SerializedName("MemberId")
    private String memberID;

    @SerializedName("Title")
    private String title;

    @SerializedName("Company")
    private String company;

    @SerializedName("EmailAddress")
    private String emailAddress;

    /**
     * Both dates are parsed by DateDeserializer, so each value must carry epoch milliseconds as
     * digits. A null expiry means no active membership card.
     */
    @SerializedName("MemberSince")
    private Date memberSince;

    @SerializedName("MemberExpiresOn")
    private Date memberExp;

    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("Certifications")
    private List<Certifications> certificationsList;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Date getMemberSince() {
        return memberSince;
    }

    public Date getMemberExp() {
        return memberExp;
    }

    public List<Certifications> getCertificationsList() {
        return certificationsList;
    }
}
