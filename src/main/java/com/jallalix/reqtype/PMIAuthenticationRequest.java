package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

import com.jallalix.Constants;

/**
 * @Description: Body of the sign-in call (request id 4), filled from Constants.
 */
@SuppressWarnings("ALL")
public class PMIAuthenticationRequest {

	/**
	 * "Username", the same key as the other calls to the sign-in service. Both values are read
	 * once, when the object is built; Gson leaves a null value out.
	 */
	@SerializedName("Username")
	private String userName;

	@SerializedName("Password")
	private String password;

	public PMIAuthenticationRequest() {
		userName = Constants.USER_NAME;
		password = Constants.PASS_WORD;
	}
}
