package com.jallalix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalix.R;

/**
 * Creates a progress dialog for the application, with an optional title.
 * The progress can be shown and dismissed.
 * 
 */
class CustomProgress {

	private Context context;
	private Dialog dialog;
	
	/**
	 * The dialog is shown from the constructor. It is not cancelable, so only dismissDialog
	 * removes it.
	 */
	public CustomProgress(Activity activity, String message)
	{
		context = activity;
		dialog = new Dialog(context,R.style.CustomMessageDialog);
		dialog.setCancelable(false);
		View view=View.inflate(context, R.layout.progress_view, null);
    	
		ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setContentView(view,param);
		// A null or blank message, such as "  ", hides the title view entirely.
		if(message ==null || message.trim().length() <1 )
		{
			view.findViewById(R.id.progree_title).setVisibility(View.GONE);
		}
		else
		{
			TextView textView = (TextView)view.findViewById(R.id.progree_title);
			textView.setText(message);
		}
    
		dialog.show();
}
	
	/**
	 * To dismiss the progress which is showing on the screen.
	 */
	public void dismissDialog()
	{
		if(dialog != null)
		{
			dialog.dismiss();
		}
	}
	
	/**
	 * This method returns the status of the progress
	 * @return boolean : if progress is showing, it returns true, otherwise
	 * 					 false
	 */
	public boolean isDialogShowing()
	{
		if(dialog != null)
		{
			return dialog.isShowing();
		}
		return false;
	}
}
