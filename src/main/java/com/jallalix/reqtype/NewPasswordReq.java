package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
				This data structure is used to package data for `changing password`.
 */
@SuppressWarnings("ALL")
public class NewPasswordReq implements Serializable{

	/**
	 * Gson sends these under the keys shown. Only the annotation strings decide the JSON.
	 */
	@SerializedName("NewPassword")
	public String newPassword;
	
	@SerializedName("OldPassword")
	public String oldPassword;

	@SerializedName("Username")
	public String userName;
}
