/*
 * Pairs a bold label with a one-line decimal input, each half the display width, and checks the
 * typed value against a min–max range when the user confirms the entry. A field whose label reads
 * "PMP/PgMP" acts as the master: on focus it writes its own max into the static
 * AtoFResultActivity.pMP_PGMP, and on a confirmed entry it stores the typed value there. Every
 * other field uses that shared value as its upper bound, in both its hint and its validation, so
 * the master should be filled first. Entries that pass the check are rounded and kept in
 * userEntrdValue.
 */
package com.jallalix.pduforms;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.utility.Utility;

public class CommponentPduField 

 {

	private TextView pduText;

	
	private EditText pduValueText;
	
	/**
	 * Upper bound for the entry. For fields other than PMP/PgMP it is overwritten with the shared
	 * pMP_PGMP each time an entry is confirmed.
	 */
	private float max;

	private float min;
	
	public String ccrtTypeId;


	private Display display;
	
	public boolean isComponent = false;
	
	/**
	 * Holds the text of the last entry that passed the range check. Empty, unparsable or
	 * out-of-range entries leave it unchanged.
	 */
	public String userEntrdValue;

	private Activity fromActivity;

	public CommponentPduField(final Activity context) {
		super();
		fromActivity = context;
		pduText = new TextView(fromActivity);
		pduValueText = new EditText(fromActivity);
		pduText.setTypeface(Typeface.DEFAULT_BOLD);
		pduText.setTextColor(Color.BLACK);
		pduValueText.setTextColor(Color.BLACK);
		pduValueText.setBackgroundResource(R.drawable.search_box_bg);
		pduValueText.setSingleLine(true);
		pduValueText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		display = context.getWindowManager().getDefaultDisplay();
		pduText.setMinimumWidth(display.getWidth() / 2);
		pduText.setMaxWidth(display.getWidth() / 2);
		pduValueText.setMinimumWidth(display.getWidth() / 2);
		pduValueText.setMaxWidth(display.getWidth() / 2);
		pduValueText.setLongClickable(false);
		pduValueText.setOnEditorActionListener(new OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done, Search or Next from the soft keyboard, or a hardware Enter key-down,
				// triggers validation. Returning false leaves the event unconsumed, so the default
				// editor action still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_NEXT
						|| event != null && event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

					onSearchAction((EditText) v);
				}
				return false;
			}
		});

		
		pduValueText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(hasFocus)
				{
					Utility.showKeyBoard(fromActivity, v);
				
				// Example: a master field with min 0 and max 60 shows the hint "0.0-60.0" and
				// resets pMP_PGMP to 60. A later field with min 0 then shows "0.0-60.0" until the
				// master value changes.
				if(pduText.getText().toString().equalsIgnoreCase("PMP/PgMP")){
					MLog.e("", "pMP_PGMP before "+AtoFResultActivity.pMP_PGMP+" and max is "+max);
					setHint(max, min);
					AtoFResultActivity.pMP_PGMP  = max;
					MLog.e("", "pMP_PGMP after "+AtoFResultActivity.pMP_PGMP);
				}else{
					MLog.e("", "pMP_PGMP "+AtoFResultActivity.pMP_PGMP);
					setHint(AtoFResultActivity.pMP_PGMP, min);
				}
				
				}
			}
		});

	}

	public TextView getPduText() {
		return pduText;
	}

	public void setPduText(TextView pduText) {
		this.pduText = pduText;
	}

	public EditText getPduValueText() {
		return pduValueText;
	}

	public void setPduValueText(EditText pduValueText) {
		this.pduValueText = pduValueText;
	}

	public float getMax() {
		return max;
	}

	public void setMax(float max) {
		this.max = max;
	}

	public float getMin() {
		return min;
	}

	public void setMin(float min) {
		this.min = min;
	}
	
	/**
	 * This is called when the PDU value is Entered By User. Puts the valued edited by
	 * the user as value of PMP/PgMP if it is PMP/PgMP
	 * 
	 * 
	 */
	private void onSearchAction(EditText v) {
		float userPduValue;	
		MLog.e("", "min val:"+this.min);
		MLog.e("", "max val:"+this.max);
		String strUserPduValue = v.getEditableText().toString();
		// Empty or whitespace-only input shows a range dialog and turns the text into red "0.00".
		// userEntrdValue is not updated.
		if (strUserPduValue == null || strUserPduValue.trim().length() <= 0) 
		{
			String message = pduText.getText() + " Value must be in the range "
					+ this.min + " to " + this.max + "  "
					+ fromActivity.getString(R.string.a_f_pmisp_error_msg);
			MessageHandler.showStringDialog(fromActivity, message,
					4);
			v.setTextColor(Color.RED);
			v.setText("0.00");
		} 
		else {
			try {
				
				if(pduText.getText().toString().equalsIgnoreCase("PMP/PgMP"))
				{
					MLog.e("", "pmp/pgmp : min val:"+this.min);
					MLog.e("", "pmp/pgmp : max val:"+this.max+"pMP_PGMP: "+AtoFResultActivity.pMP_PGMP);
					
				}
				else
				{
					// Non-master fields are capped by the master's current value. For example,
					// entering 40 while pMP_PGMP is 35 turns the text red.
					this.max = AtoFResultActivity.pMP_PGMP;
					MLog.e("", "pmp/Agc : min val:"+this.min);
					MLog.e("", "pmp/Agc : max val:"+this.max+" pmp_pgmp value is  "+ AtoFResultActivity.pMP_PGMP);
				}

				// A zero bound means no master value is available yet. The entry is left unparsed
				// and its colour unchanged.
				if(max == 0.0f)
				{
					String message = "Please Enter the PMP/PgMP Value";
					MessageHandler.showStringDialog(fromActivity, message,
							4);
					return;
				}
				
				userPduValue = Float.parseFloat(strUserPduValue);
				// Out-of-range input is shown in red and left unrounded. On the master field, the
				// typed value is still copied to pMP_PGMP before returning.
				if (userPduValue > this.max) {
					v.setTextColor(Color.RED);

					if (pduText.getText().toString()
							.equalsIgnoreCase("PMP/PgMP")) {
						AtoFResultActivity.pMP_PGMP = Float.parseFloat(v
								.getEditableText().toString());
						return;

					}

					return;
				}
				if (userPduValue < this.min) {
					v.setTextColor(Color.RED);

					if (pduText.getText().toString()
							.equalsIgnoreCase("PMP/PgMP")) {
						AtoFResultActivity.pMP_PGMP = Float.parseFloat(v
								.getEditableText().toString());
						return;

					}

					return;
				}
				v.setTextColor(Color.BLACK);
			} catch (NumberFormatException ex) {
				v.setTextColor(Color.RED);
				v.setText("0.00");
				return;
			}
			// The text is read back from the view after Utility.appround runs. Whatever text it
			// leaves is what pMP_PGMP and userEntrdValue receive.
			Utility.appround(v);

			if (pduText.getText().toString().equalsIgnoreCase("PMP/PgMP")) {
				AtoFResultActivity.pMP_PGMP = Float.parseFloat(v
						.getEditableText().toString());
				MLog.e("", "pmp/pgmp : pMP_PGMP val:"+AtoFResultActivity.pMP_PGMP);
			} 
			
			userEntrdValue = v.getEditableText().toString();

		}

	}
	
	/**
	 * sets the hint for the text box based on min and max value.
	 * @param max
	 * @param  min
	 */
	protected void setHint(float max, float min) {
		// Float concatenation produces text such as "0.0-60.0" for min 0 and max 60.
		pduValueText.setHint(min+"-"+max);
		
	}




}
