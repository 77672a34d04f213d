package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

/*
			This data structure packages data for registering a user.
 */
@SuppressWarnings("ALL")
public class PMIRegUserReq{

	@SerializedName("Username") // The user name of the user.
	public String userName;
	
	@SerializedName("Password") // The password for the user.
	public String password;
	
	@SerializedName("Email") // The email address of the user.
	public String email;
	
	@SerializedName("FirstName") // The first name of the user.
	public String firstName;
	
	@SerializedName("LastName") // The last name of the user.
	public String lastName;
	
	@SerializedName("CompanyName") //The company name of the user.
	public String companyName;
	
	/**
	 * Sent as the string "13" unless it is replaced, which is the same number as Title's default
	 * id.
	 */
	@SerializedName("JobTitle") // The job title ID of the user.
	public String jobTitlePosition = String.valueOf(13);
	
	/**
	 * As an int this is always written, as 0 if it was never set.
	 */
	@SerializedName("OrganizationFocus")  // The Organization Focus ID of the user
	public int organizationFocus;
	
	/**
	 * Gson writes this as a JSON array of strings.
	 */
	@SerializedName("FunctionalAreas") //The list of Functional Areas identification values.
	public String[] funtionalArea;
	
	/**
	 * Starts as an empty string rather than null, so Gson always includes this key.
	 */
	@SerializedName("MemberId") // The membership number.
	public String memberId = "";
	
	/* Security question and answer of the user. */
	@SerializedName("SecurityQuestion") 
	public String securityQuestion;
	
	@SerializedName("SecurityAnswer") 
	public String securityAnswer;
	
	@SerializedName("JobTitleOther") 
	public String otrJobTitle;
}
