/*
 * Serializable, Gson-mapped job title whose Id, Description and Name start with values from
 * Constants. The class has no setters, so the fields change only through reflection, such as Gson
 * filling them during deserialization.
 */
package com.jallalix.reqtype;

import com.google.gson.annotations.SerializedName;
import com.jallalix.Constants;

import java.io.Serializable;

/*
			This data structure packages data for a sub title.
 */
@SuppressWarnings("ALL")
public class Title implements Serializable{

	@SerializedName("Id")
	private int id  = Constants.JOB_TITLE_KEY_FOR_OTHERS;
	
	@SerializedName("Description")
	private String description = Constants.JOB_DESCRIPTION;
	
	@SerializedName("Name")
	private String name = Constants.OTHER_TXT;

}
