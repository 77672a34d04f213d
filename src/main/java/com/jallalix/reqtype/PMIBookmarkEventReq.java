package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Body of the bookmarked event details call (request id 17): the saved event ids.
 */
@SuppressWarnings("ALL")
public class PMIBookmarkEventReq {

	/**
	 * Gson writes this as a JSON array of strings.
	 */
	@SerializedName("EventIds")
	private List<String> list;

	public void setList(List<String> list) {
		this.list = list;
	}
}
