package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
			This data structure packages data for a sub title.
 */
@SuppressWarnings("ALL")
public class Title implements Serializable{

	/**
	 * If these values are not replaced, the object goes out as id 13, "Other" and "Oth".
	 */
	@SerializedName("Id")
	private int id  = 13;
	
	@SerializedName("Description")
	private String description = "Other";
	
	@SerializedName("Name")
	private String name = "Oth";

}
