package com.jallalix.pduforms;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.utility.Utility;

/**
 * 
 * ActivityPduField holds all UI elements and related inputs for PDU
 * 
 *
 */
public class ActivityPduField {

	/**
	 * Display
	 */
	private Display display;


	/**
	 * CCR code
	 */
	public String ccrtTypeId;

	/**
	 * Minimum allowed value of PDU
	 */
	private float minValue;
	
	/**
	 * Maximum allowed value of PDU
	 */
	private float maxValue;

	/**
	 * Allocated credits of PDU
	 */
	private float crValue;

	/**
	 * Label showing the CCR type
	 */
	private TextView pduText;  // textview for ccr type

	/**
	 * Edit box for the PDU value
	 */
	private EditText pduValueText;  // edttext for ccr type input..

	/**
	 * User entered value for the field
	 */
	public String userEntrdValue; // to store user input value to show..

	/**
	 * Context for the views, and owner of the range-error dialog.
	 */
	private Activity fromActivity; // to notify the user to enter proper value..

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
	public float getMaxValue() {
		return maxValue;
	}
	public void setMinValue(float minValue) {
		this.minValue = minValue;
	}

	public float getMinValue() {
		return minValue;
	}
	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}
	public float getCrValue() {
		return crValue;
	}
	public void setCrValue(float crValue) {
		this.crValue = crValue;
	}


	/**
	 * Constructor for ActivityPduField
	 * @param fromActivity Activity for which you are constructing ActivityPduField
	 * 
	 */
	public ActivityPduField(Activity fromActivity) {

		this.fromActivity = fromActivity;


		pduText = new TextView(fromActivity);
		pduValueText = new EditText(fromActivity);

		// Set properties for components
		pduText.setTypeface(Typeface.DEFAULT_BOLD);

		pduText.setTextColor(Color.BLACK);

		pduValueText.setTextColor(Color.BLACK);

		pduValueText.setBackgroundResource(R.drawable.search_box_bg);

		pduValueText.setSingleLine(true);

		pduValueText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

		display = fromActivity.getWindowManager().getDefaultDisplay();

		// The label and the box are each fixed to half the display width, so one pair fills a row.
		pduText.setMinimumWidth(display.getWidth()/2);
		pduText.setMaxWidth(display.getWidth()/2);

		pduValueText.setMinimumWidth(display.getWidth()/2);
		pduValueText.setMaxWidth(display.getWidth()/2);

		pduValueText.setLongClickable(false);
		// set listener
		pduValueText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				MLog.d("", "event not null" + event);
				// Validates on search, done, next or an Enter key-down. Returning false lets the
				// IME still perform its own action, such as moving focus on next.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || 
						actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT 
						||(event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

					onSearchAction((EditText)v); 
				}
				return false;
			}
		});

	}
	 

	/**
	 * On search button action
	 */
	private void onSearchAction(EditText v) {

		EditText e = v;

		String strUserPduValue = e.getEditableText().toString(); /** get the value enterd bt user **/

		MLog.e("User Entered Value ..:", strUserPduValue);

		// Whitespace-only text counts as empty and falls through to the dialog branch.
		if(strUserPduValue != null && strUserPduValue.trim().length()>0) {

			try {

				float userPduValue = Float.parseFloat(strUserPduValue);

				MLog.e("", "pmp/pgmp : min val:"+ minValue);

				MLog.e("", "pmp/pgmp : max val:"+maxValue);

				// An out-of-range value is marked red and returns early, so userEntrdValue keeps
				// its previous value. Both bounds are inclusive.
				if(userPduValue > maxValue) {

					e.setTextColor(Color.RED);

					return;

				} else if(userPduValue < minValue) {

					e.setTextColor(Color.RED);

					return;

				} else {

					e.setTextColor(Color.BLACK);
				}


			}catch(NumberFormatException e1) {
				// Text that cannot be parsed is reset to "0.00" in red, and userEntrdValue is left
				// unchanged.
				e.setTextColor(Color.RED);
				e.setText("0.00");

				return ;
			}

			// 2 decimal places need to be added
			// ex : -> 4 -> 4.00 or 4.5 -> 4.50
			Utility.appround(e);



			// store the entered value
			userEntrdValue = e.getEditableText().toString();


		} else {
			

			// Empty input shows a dialog naming maxValue, then resets the box to "0.00" in red.
			String str = pduText.getText() + " Value must be in the range 0.00 to "+maxValue + "  " + fromActivity.getString(R.string.a_f_pmisp_error_msg);
			MessageHandler.showStringDialog(fromActivity, str, 4);
			e.setTextColor(Color.RED);
			e.setText("0.00");

		}
	}

	/**
	 * The arguments are taken max first, but the hint is shown min first. For example, min 0 and
	 * max 20 give "0.0-20.0".
	 */
	protected void setHint(float max ,float min) {

		pduValueText.setHint(min + "-" + max);
	}



}// end of ActivityPduField
