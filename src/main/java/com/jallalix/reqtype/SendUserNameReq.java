package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

/*
			Data structure to package data passed to `Forgot User Name`.
 */
@SuppressWarnings("ALL")
public class SendUserNameReq{

	/**
	 * The key here is "UserName" with a capital N, unlike "Username" in the other requests.
	 */
	@SerializedName("UserName")
	public String userName;
	
	@SerializedName("EmailAddress")
	public String eMail;
}
