/*
 * Holds the values the user entered on the category B to F form: the chosen category and row text,
 * the program dates and hours, the program title, and the provider's name and address. It is a
 * plain bean with one getter and one setter per field. Nothing here checks the values, so empty
 * strings, null dates or an end date before the start date are kept as given.
 */
package com.jallalix.reqtype;

import java.util.Date;

/**
 * @Description: What the user entered on the category B to F form; not sent as JSON.
 */
@SuppressWarnings("ALL")
public class B_F_UserInputModel {

	/**
	 * Null until set, like every other object field; the model gives no default category.
	 */
	private String selectedCategory;
	private String selectedRowText;
	/**
	 * The setters keep the caller's Date object itself.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * A float, so fractional hours such as 1.5 are kept; it reads 0 until set.
	 */
	private float hoursCompleted;
	private String programTitle;
	private String providerName;
	private String streetAddress;
	private String city;
	private String state;
	/**
	 * Kept as text, so leading zeros such as 02134 survive.
	 */
	private String zipcode;
	/**
	 * The three-letter country code, not the name shown.
	 */
	private String country;

	public String getSelectedCategory() {
		return selectedCategory;
	}

	public void setSelectedCategory(String selectedCategory) {
		this.selectedCategory = selectedCategory;
	}

	public String getSelectedRowText() {
		return selectedRowText;
	}

	public void setSelectedRowText(String selectedRowText) {
		this.selectedRowText = selectedRowText;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public float getHoursCompleted() {
		return hoursCompleted;
	}

	public void setHoursCompleted(float hoursCompleted) {
		this.hoursCompleted = hoursCompleted;
	}

	public String getProgramTitle() {
		return programTitle;
	}

	public void setProgramTitle(String programTitle) {
		this.programTitle = programTitle;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
