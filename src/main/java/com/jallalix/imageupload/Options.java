package com.jallalix.imageupload;

/**
 * @Description: One row of the photo options drawer: its button id and text.
 */
public class Options {

	private int id;
	private String viewName;

	public Options(int id, String viewName) {
		this.id = id;
		this.viewName = viewName;
	}

	public int getId() {
		return id;
	}

	public String getViewName() {
		return viewName;
	}
}
