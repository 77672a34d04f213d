package com.jallalix.pduforms;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;

import com.jallalix.AppState;
import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.dialog.PopUpDialog;
import com.jallalix.dialog.PopUpDialogListener;
import com.jallalix.reqtype.B_F_UserInputModel;
import com.jallalix.reqtype.DataModel;
import com.jallalix.reqtype.PMIBlogEventRequest;
import com.jallalix.restype.CountrDetailRS;
import com.jallalix.restype.PMIPDUActivityResponse;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A common Activity for category B - F The UI for this category is present in
 * pmi_b_f_form.xml
 */
public class BtoFCategoryActivity extends BaseActivity implements OnKeyListener, PopUpDialogListener {

	private int selectednavigationbar = R.id.nb_pdu_view;

	private static final int START_DATE = 0;

	private static final int END_DATE = 1;

	private static final String STEP_2 = "step 2:";

	private PMIBlogEventRequest request;

	private B_F_UserInputModel userInputModel;

	/** Maximum entering float value based on Categories */
	private float maximumHours;

	/** Minimum entering float value based on Categories */
	private float minimumHours = 0.25f;
	
	/**
	 * These hint texts must match minimumHours and the maximumHours values set in
	 * setDefaultValuesForFields. The hint is also appended to the range error shown in
	 * validateAllFields.
	 */
	private String HOURS_COMP_HINT_FOR_OTHERS = "[0.25-500.00] by 0.25";

	private String HOURS_COMP_HINT_FOR_F = "[0.25-8760.00] by 0.25";

	/** Hours completed Hours completed Edit box */
	private EditText hoursCompletedEditBox;

	/**
	 * Check if the category is F
	 */
	private boolean isCategoryF;

	/** Selected country code */
	private String selectedCountryKey;

	/** Selected country */
	private String selectedCountryValue;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// keep the soft keyboard hidden
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.main_menu_base_layout);

		setCustomTitleBar(-1);

		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));

		setProgressViewId(R.id.pmi_progress_view);

		setTryAgainViewId(R.id.pmi_try_again_view);

		addUserInterfaceView(View.inflate(this, R.layout.pmi_b_f_form, null));

		// get the request object..
		request = (PMIBlogEventRequest) getIntent().getSerializableExtra(Constants.BLOG_EVENT_INTENT_KEY);

		showUserInterFaceView();

		// Must run before the focus listener below is attached, because this is where
		// hoursCompletedEditBox is assigned.
		setDefaultValuesForFields();

		alignSubmitBtn();

		// Validate the value typed in Hours Completed field

		hoursCompletedEditBox.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				/** execute when focus left */
				if (!hasFocus) {

					MLog.d("onfocus", "focus left");

					String str = hoursCompletedEditBox.getText().toString(); 

					// On focus loss, empty text, "0.00" and "." all count as no entry and are
					// reset to "0.00" in red.
					if (str == null || str.trim().length() < 1 || str.trim().equalsIgnoreCase("0.00") 
							|| str.trim().equalsIgnoreCase(".")) {

						hoursCompletedEditBox.setTextColor(Color.RED);
						hoursCompletedEditBox.setText("0.00");

						return;
					}

					try {

						str = str.trim();

						// Accepts digits with at most one dot followed by at least one digit: "4",
						// ".5" and "4.5" pass, while "4." and "-1" do not.
						if (Utility.checkFormat(Constants.SP_REG_EXPRESSION, str)) {

							str = Utility.validateHoursCompleted(BtoFCategoryActivity.this, str, minimumHours,maximumHours);

							// An empty result is treated as rejected: the text stays as typed but
							// turns red.
							if (str.equalsIgnoreCase("")) {
								hoursCompletedEditBox.setTextColor(Color.RED);
							} else {
								hoursCompletedEditBox.setTextColor(Color.BLACK);
								hoursCompletedEditBox.setText(String.format(Locale.US, "%.2f", Float.parseFloat(str)));
							}
						} else {

							hoursCompletedEditBox.setTextColor(Color.RED);
						}

						Utility.appround((EditText) v);

					} catch (Exception e) {
						hoursCompletedEditBox.setTextColor(Color.RED);
						hoursCompletedEditBox.setText("0.00");		
					}
				}

			}
		});

		// set the focus change listener
		findViewById(R.id.pdu_country_et).setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {

				// Focusing the country box opens the picker instead of typing, and the keyboard is
				// hidden either way.
				if(hasFocus) {

					showCountryList();
				}
				Utility.hideKeyBoard(BtoFCategoryActivity.this, findViewById(R.id.pdu_country_et));
			}
		});
	}

	/**
	 *  Places the submit button: above SDK 15 the invisible button keeps its space,
	 *  otherwise it is removed from the layout.
	 */

	private void alignSubmitBtn() {

		MLog.d("", "Build.VERSION.SDK_INT  = " + Build.VERSION.SDK_INT);

		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

			findViewById(R.id.invisible_btn).setVisibility(View.INVISIBLE);

		} else {

			findViewById(R.id.invisible_btn).setVisibility(View.GONE);
		}
	}

	/**
	 * load default value at start time
	 */
	public void setDefaultValuesForFields() {

		// Builds a new model on each call. Start and end are both set to now, so the initial range
		// is zero days.
		userInputModel = new B_F_UserInputModel();
		userInputModel.setSelectedCategory(request.getTabType());
		userInputModel.setSelectedRowText(request.getSelectedRowText());

		// Set Hours completed Editbox at start
		hoursCompletedEditBox = (EditText) findViewById(R.id.pdu_hours_completed);

		hoursCompletedEditBox.setOnKeyListener(this);


		// Check for F
		if (request.getTabType().trim().equalsIgnoreCase("cat F:"))
		{
			hoursCompletedEditBox.setHint(HOURS_COMP_HINT_FOR_F);

			// MAX_HOURS_F is 365 × 24. Only the "cat F:" tab, matched trimmed and case-insensitive,
			// gets this limit.
			maximumHours = Constants.MAX_HOURS_F;

			isCategoryF = true;

		} else {

			hoursCompletedEditBox.setHint(HOURS_COMP_HINT_FOR_OTHERS);

			maximumHours = Constants.MAX_HOURS_B_E;
		}

		String str  = STEP_2 + " " + request.getTabType() + " " + request.getSelectedRowText();

		Utility.setTextViewText(this, R.id.pdu_selected_category_tv, str);

		userInputModel.setStartDate(new Date(System.currentTimeMillis()));
		userInputModel.setEndDate(new Date(System.currentTimeMillis()));

		str = Utility.getDateFormat(userInputModel.getStartDate(),Constants.DATE_STARTED_DATE_FORMAT);

		Utility.setButtonViewText(this, R.id.pdu_started_date_btn, str);
		Utility.setButtonViewText(this, R.id.pdu_date_finished, str);

		userInputModel.setSelectedCategory(request.getTabType());
		userInputModel.setSelectedRowText(request.getSelectedRowText());

	}

	@Override
	protected void onUiDataReceived(Object response, int reqType) {

		// The progress dialog is hidden for every response type, including the ones ignored here.
		CustomProgressDialog.hideProgressDialog();

		switch (reqType) {
		case Constants.GET_COUNTRIES_RQ:
			PMIPDUActivityResponse countriesResponse = (PMIPDUActivityResponse) response;
			loadCountries(countriesResponse);
			// Caching the response lets later showCountryList calls skip the request.
			AppState.countriesResponse = countriesResponse;
			break;
		default:
			break;
		}
	}

	/**
	 * load country list..
	 * @param response
	 */
	private void loadCountries(PMIPDUActivityResponse response) {

		List<CountrDetailRS> countryList = response.countriesList;

		// data model for the country pop-up
		DataModel mainDataModel = new DataModel();

		// take country names and corresponding country keys
		// set those to the data model..

		int len = countryList.size();
		// values and keys are parallel arrays: index i holds a country name and its three-letter
		// code, so the popup can return the key for the chosen name.
		String[] values = new String[len];
		String[] keys = new String[len];

		for(int i = 0; i < len; i++) {

			CountrDetailRS countrDetailRS = countryList.get(i);

			values[i] = countrDetailRS.countryName;
			keys[i] = countrDetailRS.countryCodeThree;
		}

		// set data
		mainDataModel.setTitleName("Select County");
		mainDataModel.setData(values);
		mainDataModel.setKey(keys);
		mainDataModel.setSelectionMode(1);
		mainDataModel.setNeedSearchBox(false);

		new PopUpDialog(this, mainDataModel);
	}

	/**
	 * onSubmit..
	 * 
	 * @param v
	 */
	public void onSubmit(View v) {

		/** Start Validation */

		if (validateAllFields()) {

			Intent intent = new Intent(this, AtoFResultActivity.class);
			// ACategoryActivity uses the same key, so AtoFResultActivity reads both screens the
			// same way.
			intent.putExtra(Constants.CATE_RESULT_INTENT_KEY, Utility.createCategoryResultObject(userInputModel));
			startActivity(intent);
		}

	}

	/**
	 * Validate all fields
	 * @return boolean flag
	 */
	private boolean validateAllFields() {

		// Returns false at the first failing check. The model may already hold hoursCompleted when
		// a later check fails.
		boolean isAllFieldsValidate = false;

		// 1. Validate Date
		if (Utility.isInvalidDate(this, R.id.pdu_started_date_btn,R.id.pdu_date_finished)) {
			MessageHandler.showStringDialog(this,"You have selected an invalid start date that occurs after the finish date. You have selected an invalid finish data that occurs before the start date.",0);
			return isAllFieldsValidate;
		}

		// 2. Validate difference between dates
		if (Integer.parseInt(AppState.Cat_Id) == 35)
		{
			if (Utility.monthDiff(this, R.id.pdu_started_date_btn,R.id.pdu_date_finished) < 6)  {
				MessageHandler.showErrorDialog(this, "date_Range_Error",1);
				return isAllFieldsValidate;
			}
		}

		//3. Hours must be validate
		MLog.d("valid", "validation called");
		if (hoursCompletedEditBox.getText().toString().trim().length() < 1) {

			MessageHandler.showErrorDialog(this, "enter_no_hours_completed",1);

			return isAllFieldsValidate;
		}

		// Check the range of hours completed.
		float hoursComp = Float.parseFloat((hoursCompletedEditBox.getText().toString()));

		// Both bounds are inclusive: 0.25 and maximumHours are accepted.
		if (hoursComp > maximumHours  || hoursComp < minimumHours) {

			MessageHandler.showStringDialog(this, (getString(R.string.incorr_hours_comp_range) + " " + hoursCompletedEditBox.getHint()),4);

			return isAllFieldsValidate;

		} else {

			userInputModel.setHoursCompleted(hoursComp);

		}

		//4. Other fields...

		if(Utility.isTextBoxEmpty(this, R.id.pdu_pgm_title_et) || Utility.isTextBoxEmpty(this, R.id.pdu_provider_name_et) || Utility.isTextBoxEmpty(this, R.id.pdu_street_address_et) 
				|| Utility.isTextBoxEmpty(this, R.id.pdu_city_et) || Utility.isTextBoxEmpty(this, R.id.pdu_state_ed) || Utility.isTextBoxEmpty(this, R.id.pdu_zipcod_ed) || Utility.isTextBoxEmpty(this, R.id.pdu_country_et)) {

			// Show the error message if any text box is empty..
			Utility.showToast(this, R.string.complete_all_fields);

			return isAllFieldsValidate;
		}

		// Store data from text box into model
		userInputModel.setProgramTitle(Utility.getTextFromTextBox(this, R.id.pdu_pgm_title_et));

		userInputModel.setProviderName(Utility.getTextFromTextBox(this, R.id.pdu_provider_name_et));

		userInputModel.setStreetAddress(Utility.getTextFromTextBox(this, R.id.pdu_street_address_et));

		userInputModel.setCity(Utility.getTextFromTextBox(this, R.id.pdu_city_et));

		userInputModel.setState(Utility.getTextFromTextBox(this, R.id.pdu_state_ed));

		userInputModel.setZipcode(Utility.getTextFromTextBox(this, R.id.pdu_zipcod_ed));

		// Stores the three-letter key from the popup, not the name shown in the box.
		userInputModel.setCountry(selectedCountryKey);

		MLog.d("", "counrty code" + selectedCountryKey);

		isAllFieldsValidate = true;

		return isAllFieldsValidate;
	}

	/**
	 * Show country list
	 */
	public void showCountryList() {

		// On the first call the list is fetched, and the popup opens later from onUiDataReceived.
		if (AppState.countriesResponse == null) {

			CustomProgressDialog.showProgressDialog(this, "Please wait...");

			RequestManager.getCountriesdListReq(this);

		} else {

			loadCountries(AppState.countriesResponse);
		}
	}

	/**
	 * on start or finish date button click..
	 * 
	 * @param v
	 */
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.pdu_started_date_btn:

			showDialog(START_DATE);

			break;

		case R.id.pdu_date_finished:

			showDialog(END_DATE);

			break;
		}

	}

	/**
	 * onCreate Dialog.
	 * 
	 * @param id
	 *            - START_DATE or END_DATE picker id.
	 * @return return Dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		// Each DatePickerListener keeps the calendar made here for its picker, and uses it to restore
		// the picker after a rejected date. Android caches dialogs by id, so this runs only the first
		// time each id is shown.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getDefault());

		switch (id) {

		case START_DATE:
			calendar.setTime(userInputModel.getStartDate());

			break;
		case END_DATE:
			calendar.setTime(userInputModel.getEndDate());

			break;
		default:
			calendar.setTime(new Date(System.currentTimeMillis()));

			break;
		}

		MLog.d("", " selected old date " + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/"
				+ calendar.get(Calendar.YEAR));

		return new DatePickerDialog(this, new DatePickerListener(id, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 
	 * DatePickerListener for DatePickerDialog
	 */
	class DatePickerListener implements DatePickerDialog.OnDateSetListener {

		/** Which picker is shown (start or finish date) */
		private int selectedPicker;

		/** The calendar of this listener's picker. */
		private final Calendar calendar;

		/**
		 * Constructor
		 * 
		 * @param id
		 *            - on and off date index.
		 * @param calendar
		 *            - the picker's calendar.
		 */
		public DatePickerListener(int id, Calendar calendar) {
			this.selectedPicker = id;
			this.calendar = calendar;
		}

		/**
		 * onDateSet - return selected date.
		 */
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDate) {

			// If this check fails, the picker is reset to calendar's date and the model is left
			// unchanged.
			boolean flag = Utility.futureDateValidate(selectedDate, selectedMonth, selectedYear);

			if (!flag) {
				view.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				MessageHandler.showErrorDialog(BtoFCategoryActivity.this, "future_Date_Error", 1);
				return;
			}

			MLog.d("", " selected current date " + (selectedMonth + 1) + "/" + selectedDate + "/" + selectedYear);

			switch (selectedPicker) {

			case START_DATE: {

				calendar.set(selectedYear, selectedMonth, selectedDate);
				// A start date after now is rejected and calendar is restored, so the updateDate
				// below redisplays the kept date.
				if (calendar.getTime().after(new Date(System.currentTimeMillis()))) {
					MessageHandler.showStringDialog(BtoFCategoryActivity.this, getString(R.string.start_date_error), 1);
					calendar.setTime(userInputModel.getStartDate());
				} else {
					userInputModel.setStartDate(calendar.getTime());
					setDateFieldText(R.id.pdu_started_date_btn, userInputModel.getStartDate());
				}
				view.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				break;
			}// end case START_DATE:

			case END_DATE: {

				calendar.set(selectedYear, selectedMonth, selectedDate);
				// The end date may equal or follow the start date. Calendar.set(y, m, d) keeps the
				// time of day loaded in onCreateDialog, so that time is part of the comparison.
				if (!calendar.getTime().equals(userInputModel.getStartDate()) && !calendar.getTime().after(userInputModel.getStartDate())) {
					MessageHandler.showStringDialog(BtoFCategoryActivity.this, getString(R.string.end_date_error), 1);
					calendar.setTime(userInputModel.getEndDate());
				} else {

					userInputModel.setEndDate(calendar.getTime());
					setDateFieldText(R.id.pdu_date_finished, userInputModel.getEndDate());

					// Validate the month range for category 35
					if (Integer.parseInt(AppState.Cat_Id) == 35) {
						if (Utility.monthDiff(BtoFCategoryActivity.this, R.id.pdu_started_date_btn, R.id.pdu_date_finished) < 6) {
							MessageHandler.showErrorDialog(BtoFCategoryActivity.this, "date_Range_Error", 1);
						}
					}
				}

				view.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				break;
			}// end case END_DATE:
			}

		}// end onDateSet

	}// end DatePickerListener

	/**
	 * Set field date as text
	 * 
	 * @param view
	 *            id of the date button
	 * @param date
	 *            -Date to set
	 */
	private void setDateFieldText(int view, Date date) {

		Utility.setButtonViewText(this, view, Utility.getDateFormat(date, Constants.DATE_STARTED_DATE_FORMAT));
	}

	/**
	 * listener for EditBox.
	 */
	@Override
	public boolean onKey(final View v, int keyCode, KeyEvent event) {

		String str;

		// Only key-down is handled. Returning false lets the key still reach the EditText.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (keyCode) {
			case KeyEvent.KEYCODE_CALL:
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:

				str = hoursCompletedEditBox.getText().toString();

				if (str.trim().equalsIgnoreCase("") || str.trim().length() == 0 || str.equalsIgnoreCase(".")) {
					hoursCompletedEditBox.setTextColor(Color.RED);
					hoursCompletedEditBox.setText("0.00");
					break;
				}
				try {

					// Unlike the focus handler, the result is parsed directly. An empty result
					// makes parseFloat throw, and the catch below resets the box to "0.00".
					if (Utility.checkFormat(Constants.SP_REG_EXPRESSION, str)) {

						str = Utility.validateHoursCompleted(BtoFCategoryActivity.this, str, minimumHours, maximumHours);

						hoursCompletedEditBox.setTextColor(Color.BLACK);
						hoursCompletedEditBox.setText(String.format(Locale.US, "%.2f", Float.parseFloat(str)));

					} else {

						hoursCompletedEditBox.setTextColor(Color.RED);
					}

				} catch (Exception e) {

					hoursCompletedEditBox.setTextColor(Color.RED);
					hoursCompletedEditBox.setText("0.00");
				}

				break;
			}

		}
		return false;
	}

	/**
	 * Besides hiding the keyboard, this also opens the country list.
	 */
	public void hideKeyPad(View view) {

		Utility.hideKeyBoard(this, view);
		showCountryList();
	}

	@Override
	public void doneButtonClicked(DataModel dataModel) {

		MLog.d("", "seleced :" + dataModel.getSelectedValues());

		// The value fills the visible box; the key is what validateAllFields stores in the model.
		this.selectedCountryValue = dataModel.getSelectedValues();

		this.selectedCountryKey = dataModel.getSelectedKeys();

		((EditText) findViewById(R.id.pdu_country_et)).setText(selectedCountryValue);

	}

	@Override
	public void cancelButtonClicked() {

		// nothing..
	}
}// end BtoFCategoryActivity
