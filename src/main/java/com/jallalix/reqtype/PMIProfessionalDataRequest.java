/*
 * Serializable Gson payload of a user's professional data: company name, a job Title object, free
 * text for an unlisted title, and an email address, each under its own PascalCase JSON key.
 */
package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
				This data structure is used to package professional data of the user.
 */
@SuppressWarnings("ALL")
public class PMIProfessionalDataRequest implements Serializable{

	@SerializedName("CompanyName")
	private String companyName;
	
	@SerializedName("Title")
	private Title title;
	
	@SerializedName("TitleOther")
	private String titleOther;
	
	@SerializedName("EmailAddress")
	private String emailAddress;

	public String getTitleOther() {
		return titleOther;
	}

	public void setTitleOther(String titleOther) {
		this.titleOther = titleOther;
	}

	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public Title getTitle() {
		return title;
	}
	public void setTitle(Title title) {
		this.title = title;
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
