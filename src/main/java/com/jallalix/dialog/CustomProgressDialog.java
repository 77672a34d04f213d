package com.jallalix.dialog;

import android.app.Activity;

/**
 * Creates a single progress dialog for the application which can be
 * shown and dismissed.
 * 
 */
public class CustomProgressDialog {

	/**
	 * Holds only the most recently created progress dialog.
	 */
	private static CustomProgress customProgress = null;
	
	/**
	 * To create progress on the screen
	 * @param act activity from where it is created.
	 * @param message which need to be displayed in progress
	 * @see CustomProgress
	 */
	public static void showProgressDialog(Activity act, String message)
	{
			// This replaces the previous reference, so hideProgressDialog reaches only the latest
			// dialog.
			customProgress = new CustomProgress(act, message);
	}
	
	/** To dismiss the progress which is created and displaying on the screen.
	 * 
	 */
	public static void hideProgressDialog()
	{
		// Does nothing when no dialog was created or it is already gone.
		if(customProgress != null && customProgress.isDialogShowing())
		{
			customProgress.dismissDialog();
		}
	}
}
