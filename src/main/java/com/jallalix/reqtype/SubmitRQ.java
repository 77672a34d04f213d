package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

/*
			Data structure to package data for a PDU submission request.
 */
@SuppressWarnings("ALL")
public class SubmitRQ{

	@SerializedName("__type")
	public String type; // __type : type name of the request

	@SerializedName("ActivityNumber")
	public String activityNumber; // ActivityNumber : number of the activity

	@SerializedName("CertificantFirstName")
	public String certificantFirstName; //CertificantFirstName : First name of the user

	@SerializedName("CertificantLastName")
	public String certificantLastName; //CertificantLastName : Last name of the user

	@SerializedName("CourseMetObjectives")
	public String courseMetObjectives;

	/**
	 * The int and float fields are always written, as 0 when unset, because primitives are never
	 * null.
	 */
	@SerializedName("CCRType")
	public int cCRType;

	/**
	 * The dates here are plain strings, so the caller must format them before sending.
	 */
	@SerializedName("EarnedDate")
	public String earnedDate; //EarnedDate : The date on which PDUs are earned

	@SerializedName("PDUCategory")
	public int pduCategory;

	@SerializedName("StartDate")
	public String startDate; // StartDate :The date on which PDus are started

	@SerializedName("PDUQuantity")
	public float pDUQuantity; // PDUQuantity : Quantity of PDUs

	@SerializedName("ProviderNumber")
	public String providerNo; // ProviderNumber : number of the provider

	@SerializedName("ProviderSatisfaction")
	public String providerSatisfaction;

	/**
	 * These fields have no annotation, so Gson writes them under their Java names, for example
	 * "hoursComltd".
	 */
	public String activityTitle;
	public String meetingNo;
	public String providerCountryCode;
	public String providerName;
	public String providerCity;
	public String providerState;
	public String providerPostalCode;
	public String providerAddress;
	public int hoursComltd;

}
