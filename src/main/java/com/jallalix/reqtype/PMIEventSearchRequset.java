package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Body of the event search calls, general and per community (request id 14).
 */
@SuppressWarnings("ALL")
public class PMIEventSearchRequset {

	@SerializedName("Keyword")
	private String keyWord;

	/**
	 * Pages start at 1. The ints are always written, as 0 if never set.
	 */
	@SerializedName("PageNumber")
	private int pageNumber;

	@SerializedName("PageSize")
	private int pageSize;

	/**
	 * The general search sets an empty scope list and no communities; the community search sets
	 * one community and no scopes. Gson leaves the unset (null) list out.
	 */
	@SerializedName("Scopes")
	private List<String> scopeList;

	@SerializedName("Communities")
	private List<String> communityList;

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setScopeList(List<String> scopeList) {
		this.scopeList = scopeList;
	}

	public void setCommunityList(List<String> communityList) {
		this.communityList = communityList;
	}
}
