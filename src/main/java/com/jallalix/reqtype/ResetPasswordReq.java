package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

/*
  Data structure to package data passed to `reset password`.
 */
@SuppressWarnings("ALL")
public class ResetPasswordReq{

	/**
	 * Both keys come from the annotations, so the Java field names are free to change.
	 */
	@SerializedName("PasswordAnswer")
	public String passwdAnswer;
	
	@SerializedName("Username")
	public String userName;
}
