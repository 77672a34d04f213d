/*
 * Holds the title, icon and launch intent for one crop option.
 */
package com.jallalix.imageupload;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {

	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
}
