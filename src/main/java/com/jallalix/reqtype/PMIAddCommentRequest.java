package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: Body of the add comment call (request id 7).
 */
@SuppressWarnings("ALL")
public class PMIAddCommentRequest {

	@SerializedName("Comment")
	private String comment;

	public void setComment(String comment) {
		this.comment = comment;
	}
}
