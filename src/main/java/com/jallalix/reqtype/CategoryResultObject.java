/*
 * Serializable holder for one chosen activity and its provider, carried between screens:
 * identifiers and names, the PDU list, component, program title, start and end dates, pathway
 * type, meeting number, the category and row text the user picked, and an integer range. The
 * getters and setters only store and return values, with no checks or copies. The provider address
 * fields and hoursCompleted are public and have no accessors. Java serialization of an instance
 * fails if a non-null PathWay value or PDUs element is not itself serializable.
 */
package com.jallalix.reqtype;

import com.jallalix.pduforms.AtoFResultActivity;
import com.jallalix.restype.PDUs;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class CategoryResultObject implements Serializable{

	private String activityId;
	private String providerNo;
	private String activityName;
	private String providerName;
	/**
	 * setPduList keeps the caller's list reference, so later changes to that list show through
	 * getPduList; null until set.
	 */
	private List<PDUs> pduList;
	private String componentId;
	private String componentName;
	private String programTitle;
	/**
	 * Date objects are mutable and stored as given, so a caller that changes the returned Date
	 * changes this object's date too.
	 */
	private Date startDate;
	private Date endDate;
	private AtoFResultActivity.PathWay pathwayType;
	private String meetingNum;

	private String selectedCategory;
	private String selectedRowText;

	/**
	 * Read and written directly rather than through accessors; hoursCompleted is 0 until assigned.
	 */
	public int hoursCompleted;
	public String providerAddress;
	public String providerCity;
	public String providerState;
	public String providerCountry;
	public String providerPostalCode;
	/**
	 * Defaults to 0 until setRange is called; no bounds are enforced.
	 */
	private int range;

	public String getMeetingNum() {
		return meetingNum;
	}
	public void setMeetingNum(String meetingNum) {
		this.meetingNum = meetingNum;
	}

	public AtoFResultActivity.PathWay getPathwayType() {
		return pathwayType;
	}
	public void setPathwayType(AtoFResultActivity.PathWay pathwayType) {
		this.pathwayType = pathwayType;
	}

	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getProviderNo() {
		return providerNo;
	}
	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getProviderName() {
		return providerName;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	public List<PDUs> getPduList() {
		return pduList;
	}
	public void setPduList(List<PDUs> pduList) {
		this.pduList = pduList;
	}
	public String getComponentId() {
		return componentId;
	}
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}
	public String getComponentName() {
		return componentName;
	}
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getProgramTitle() {
		return programTitle;
	}
	public void setProgramTitle(String programTitle) {
		this.programTitle = programTitle;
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
	public int getRange() {
		return range;
	}
	public void setRange(int range) {
		this.range = range;
	}
}
