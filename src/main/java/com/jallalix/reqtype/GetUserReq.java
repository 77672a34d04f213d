/*
 * Gson request body carrying only the user name, under the JSON key "Username".
 */
package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class GetUserReq {

	@SerializedName("Username")
	public String userName;
}
