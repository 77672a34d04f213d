/*
 * Gson request body for one PDU claim. @SerializedName binds each field to a PascalCase JSON key,
 * plus the key "__type". It holds the certificant's names, the provider and activity numbers, the
 * PDU category and quantity, satisfaction, whether the course met its objectives, the CCR type,
 * and the earned and start dates. Every method is a plain getter or setter. The class does not
 * implement Serializable, so it is meant for JSON conversion only.
 */
package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/*
		This is data structure is used to package data for `Step3`.
 */
@SuppressWarnings("ALL")
public class PMIPDUStep3Req{

	/**
	 * Sent under the JSON key "__type". Its value is whatever the caller sets. By default Gson
	 * omits null fields, so the key is left out unless the Gson instance is built with
	 * serializeNulls.
	 */
	@SerializedName("__type")
	 private String type;
	
	@SerializedName("CertificantLastName")
	 private String certificantLastName;
	 
	@SerializedName("ProviderNumber")
	 private String providerNo;
	 
	@SerializedName("PDUCategory")
	 private String pduCategory;
	 
	/**
	 * The quantity is a String here, so it is sent as quoted text exactly as given; for example,
	 * "2.5" becomes "PDUQuantity":"2.5", not a JSON number.
	 */
	@SerializedName("PDUQuantity")
	 private String pDUQuantity;
	 
	@SerializedName("ProviderSatisfaction")
	 private String providerSatisfaction;
	 
	@SerializedName("CourseMetObjectives")
	 private String courseMetObjectives;
	 
	@SerializedName("CertificantFirstName")
	 private String certificantFirstName;
	 
	@SerializedName("ActivityNumber")
	 private String activityNumber;

	@SerializedName("CCRType")
	private String cCRType;

	/**
	 * The JSON text of earnedDate and startDate depends on the date format of the Gson instance
	 * that serializes this object.
	 */
	@SerializedName("EarnedDate")
	 private Date earnedDate;

	@SerializedName("StartDate")
	private Date startDate;
	 
	 
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public String getProviderSatisfaction() {
		return providerSatisfaction;
	}
	public void setProviderSatisfaction(String providerSatisfaction) {
		this.providerSatisfaction = providerSatisfaction;
	}
	public Date getEarnedDate() {
		return earnedDate;
	}
	public void setEarnedDate(Date earnedDate) {
		this.earnedDate = earnedDate;
	}
	public String getCourseMetObjectives() {
		return courseMetObjectives;
	}
	public void setCourseMetObjectives(String courseMetObjectives) {
		this.courseMetObjectives = courseMetObjectives;
	}
	public String getProviderNo() {
		return providerNo;
	}
	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}
	public String getActivityNumber() {
		return activityNumber;
	}
	public void setActivityNumber(String activityNumber) {
		this.activityNumber = activityNumber;
	}
	public String getCertificantLastName() {
		return certificantLastName;
	}
	public void setCertificantLastName(String certificantLastName) {
		this.certificantLastName = certificantLastName;
	}
	public String getPduCategory() {
		return pduCategory;
	}
	public void setPduCategory(String pduCategory) {
		this.pduCategory = pduCategory;
	}
	/**
	 * Accessor names keep the field's lower-case first letter, so callers use getcCRType and
	 * setcCRType.
	 */
	public String getcCRType() {
		return cCRType;
	}
	public void setcCRType(String cCRType) {
		this.cCRType = cCRType;
	}
	public String getpDUQuantity() {
		return pDUQuantity;
	}
	public void setpDUQuantity(String pDUQuantity) {
		this.pDUQuantity = pDUQuantity;
	}
	public String getCertificantFirstName() {
		return certificantFirstName;
	}
	public void setCertificantFirstName(String certificantFirstName) {
		this.certificantFirstName = certificantFirstName;
	}
	
}
