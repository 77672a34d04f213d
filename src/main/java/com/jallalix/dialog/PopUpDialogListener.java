/*
 * Callbacks for the result of a PopUpDialog: done with the model, or cancel.
 */
package com.jallalix.dialog;

import com.jallalix.reqtype.DataModel;

public interface PopUpDialogListener {
	public void doneButtonClicked(DataModel model);
	public void cancelButtonClicked();
}
