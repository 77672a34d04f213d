package com.jallalix.pduforms;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.jallalix.Constants;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.reqtype.PMIBlogEventRequest;
import com.jallalix.utility.Utility;

import java.util.Date;

public class PMIPDUsUserInputForm extends BaseActivity {

	private final static String STEP_2 = "step 2:";

	private PMIBlogEventRequest request;

	private int selectednavigationbar;

	public PMIPDUsUserInputForm() {

		selectednavigationbar = R.id.nb_pdu_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The keyboard stays hidden when the form opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		/* Provide the base layout for user interface view */

		setContentView(R.layout.main_menu_base_layout);

		setCustomTitleBar(-1);

		/* Selecting the default view when activity created for first time */
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));

		setProgressViewId(R.id.pmi_progress_view);

		setTryAgainViewId(R.id.pmi_try_again_view);

		addUserInterfaceView(View.inflate(this, R.layout.pmi_userinput_form,
				null));

		// The request must arrive under BLOG_EVENT_INTENT_KEY. setDefaultValuesForFields
		// dereferences it, so a missing extra throws NullPointerException.
		request = (PMIBlogEventRequest) getIntent().getSerializableExtra(
				Constants.BLOG_EVENT_INTENT_KEY);

		showUserInterFaceView();

		// This must run after the form layout is added, because it writes into views from that
		// layout.
		setDefaultValuesForFields();

	}

	public void onClick(View v) {
	}

	/**
	 * This method sets the default values for the fields in the screen. For
	 * Instance sets date_started_to current date.
	 * */
	public void setDefaultValuesForFields() {

		String selectedCategory = STEP_2 + " " + request.getTabType() + " "
				+ request.getSelectedRowText();
		Utility.setTextViewText(this, R.id.pdu_selected_category_tv,
				selectedCategory);

		// Both start and finish dates default to today in MM/dd/yyyy form.
		String currentDate = Utility.getDateFormat(new Date(
				System.currentTimeMillis()), Constants.DATE_STARTED_DATE_FORMAT);
		Utility.setButtonViewText(this, R.id.pdu_started_date_btn, currentDate);
		Utility.setButtonViewText(this, R.id.pdu_date_finished, currentDate);

	}

	@Override
	protected void onUiDataReceived(Object response, int responseType) {
	}
}
