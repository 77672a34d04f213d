package com.jallalix.dialog;

/**
 * 
 * Interface to handle the info, error messages click event
 * 
 *
 */
public interface DialogListener {
	/**
	 * If ok button clicked in dialog, method will be called.
	 * @param dialogIdentifier to reconize for which method click action called
	 */
	public void okButtonClicked(final int dialogIdentifier);
	
	/**
	 * If cancel button clicked in dialog, method will be called.
	 * @param dialogIdentifier to reconize for which method click action called
	 */
	public void cancelButtonClicked(final int dialogIdentifier);
}
