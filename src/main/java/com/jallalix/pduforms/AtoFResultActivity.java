/*
 * Shows the result form for one PDU claim, reached by one of three pathways, and submits it as a
 * series of web requests. onCreate reads a CategoryResultObject from the intent, and
 * setDefautValues fills in the dates and builds one input field per held certification for the
 * chosen pathway. onClickReportPduBtn validates the form and turns each nonzero entry into a
 * CertData. It then sends the first request, and onUiDataReceived sends each next one only after
 * the previous reply succeeds. Once every request has a rule result, PMIPduSubmissionResult is
 * started with the collected results, dates, title and submitted values.
 */
package com.jallalix.pduforms;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalix.AppState;
import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.baseactivity.BaseActivity;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.reqtype.CategoryResultObject;
import com.jallalix.reqtype.CertData;
import com.jallalix.reqtype.PMIPDUStep3Req;
import com.jallalix.reqtype.SubmitRQ;
import com.jallalix.restype.Certifications;
import com.jallalix.restype.PDUs;
import com.jallalix.restype.PMIHomeResponse;
import com.jallalix.restype.PMIPDUActivityResponse;
import com.jallalix.restype.RuleResults;
import com.jallalix.restype.RuleResultsRS;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registered as the key listener of pmiSpEditText in onCreate; the date buttons go through onClick
 * and the submit button through onClickReportPduBtn.
 */
public class AtoFResultActivity extends BaseActivity implements View.OnKeyListener {

	/**
	 * Dialog ids passed to showDialog, switched on in onCreateDialog, and kept by each
	 * DatePickerListener to know which date it edits.
	 */
	private static final int START_DATE = 0;
	private static final int END_DATE = 1;
	/**
	 * Holds the working start and earned dates: copied from categoryResultObject in
	 * setDefautValues, replaced by the date pickers, and read by the validators and all three send
	 * methods.
	 */
	private PMIPDUStep3Req pmiPduStep3Req;

	private int selectednavigationbar = R.id.nb_pdu_view;

	/**
	 * Upper bound used in onKey; each content builder resets it to 0 and sets it from the PMP/PgMP
	 * certification or PDU entry, if one exists.
	 */
	private float pmiSpmax = 5000;
	private EditText pmiSpEditText;
	private CategoryResultObject categoryResultObject;
	/**
	 * Input fields of the activity pathway, filled only by setActivityContent.
	 */
	private ArrayList<ActivityPduField> activityPduList = new ArrayList<ActivityPduField>();
	/**
	 * Input fields of the component and user-entered pathways, filled by setComponentContent or
	 * setUserEnteredContent.
	 */
	public ArrayList<CommponentPduField> commPduList = new ArrayList<CommponentPduField>();
	private PMIHomeResponse pmiHomeResponse;
	private CommponentPduField pdufield;
	private String objective;
	private String satisfyRating;
	private RadioGroup statedObjGroup;
	private RadioGroup satisfactionGroup;
	/**
	 * Claims queued for the current submission, one per field with a quantity above 0; rebuilt on
	 * each click of the report button.
	 */
	private ArrayList<CertData> pduListToSubmit = new ArrayList<CertData>();
	/**
	 * Position in pduListToSubmit of the request now in flight; advanced in onUiDataReceived and
	 * reset to 0 on a new click or after a failure dialog.
	 */
	private int indexToSubmit = 0;

	/**
	 * Collects one RuleResultsRS per successful reply; its size is compared with noOfReqToBeSent
	 * to detect the end of the series.
	 */
	RuleResults results;

	/**
	 * Number of requests in the series, equal to pduListToSubmit.size() when the series starts.
	 */
	private int noOfReqToBeSent = 0;

	/**
	 * Quantity sent in each request, by index, passed to the result screen with the rule results.
	 */
	private float[] pduValues;

	/**
	 * Public static value set to 5000 by the user-entered builder and to 2 by the component
	 * builder for a PMP/PgMP certification.
	 */
	public static float pMP_PGMP = 5000;

	/**
	 * Title shown on the result screen: the activity name, component name or program title,
	 * depending on the pathway.
	 */
	private String title;

	/**
	 * Chooses which content builder, validator and request sender are used, both in
	 * setDefautValues and in the submit flow.
	 */
	public enum PathWay {
		ACTIVITY_PATH_WAY, COMPONENT_PATH_WAY, USER_ENTERED_PATH_WAY
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden when the form opens; it is set before super.onCreate.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		setDefaultSelectedNavigationbar(findViewById(selectednavigationbar));
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		// The form layout is added into the base layout's user-interface area, so the findViewById
		// calls below resolve against it.
		addUserInterfaceView(View.inflate(this, R.layout.pmi_cat_a_f_result_form, null));
		pmiPduStep3Req = new PMIPDUStep3Req();
		showUserInterFaceView();
		statedObjGroup = (RadioGroup) findViewById(R.id.a_f_stated_objectives_rg);
		satisfactionGroup = (RadioGroup) findViewById(R.id.a_f_provider_sati_rg);
		// The whole screen depends on this extra; setDefautValues and every later method
		// dereference categoryResultObject.
		categoryResultObject = (CategoryResultObject) getIntent().getSerializableExtra(Constants.CATE_RESULT_INTENT_KEY);
		pmiSpEditText = new EditText(AtoFResultActivity.this);
		pmiSpEditText.setOnKeyListener(this);

		// Must run last, because it reads both pmiPduStep3Req and categoryResultObject, which are
		// set above.
		setDefautValues();
	}

	/**
	 * Each click starts a fresh submission: it clears the results and queue, validates consent,
	 * then validates the pathway's own data, and sends only the first request. Later requests are
	 * sent from onUiDataReceived. Any exception on the way, such as a non-numeric entry, is caught
	 * and shown as a "Not able to submit" toast.
	 */
	public void onClickReportPduBtn(View view) {
		try {
			// Results, index and queue are reset here, so a second click after a failure starts
			// the series again from the first claim.
			results = new RuleResults();
			indexToSubmit = 0;
			pduListToSubmit.clear();
			// Refreshed on every click because the activity and user-entered senders read the
			// certificant's first and last name from it.
			pmiHomeResponse = AppState.getPmiHomeResponse(this);
			MLog.d("report", "view clicked");
			MLog.d("report", "enum : " + categoryResultObject.getPathwayType());
			if (validateFormData()) {
				switch (categoryResultObject.getPathwayType()) {
					case ACTIVITY_PATH_WAY :
						// With no fields built for this pathway there is nothing to claim, so the
						// screen is closed instead of left open.
						if (activityPduList.size() == 0) {
							Toast.makeText(this, "Not able to submit", Toast.LENGTH_SHORT).show();
							finish();
							return;
						}
						// The activity pathway checks its field values first, then the date order
						// and both rating groups.
						if (Utility.activityPduFielValidate(this, activityPduList)) {
							if (validObjectivesAndProviderSatisfaction()) {
								arrangeCertListToSubmit();
								// The count and the value array are sized from the queue before
								// the first send, because onUiDataReceived compares against this
								// count and writes pduValues by index.
								noOfReqToBeSent = pduListToSubmit.size();
								pduValues = new float[noOfReqToBeSent];
								sendPDUSubmitRQForActivityWay();
							}
						}
						break;
					case COMPONENT_PATH_WAY :
						if (commPduList.size() == 0) {
							Toast.makeText(this, "Not able to submit", Toast.LENGTH_SHORT).show();
							finish();
							return;
						}
						// The component pathway checks only the date order, then its field values;
						// it has no rating questions.
						if (validDateForComponents()) {
							if (Utility.commponentPduValidate(this, commPduList)) {
								arrangeCertListToSubmit();
								noOfReqToBeSent = pduListToSubmit.size();
								pduValues = new float[noOfReqToBeSent];
								sendPDUSubmitRQForComponentWay();
							}
						}
						break;
					case USER_ENTERED_PATH_WAY :

						if (commPduList.size() == 0) {
							Toast.makeText(this, "Not able to submit", Toast.LENGTH_SHORT).show();
							finish();
							return;
						}
						// The user-entered pathway checks field values only, since its date
						// buttons never open a picker (see onClick).
						if (Utility.commponentPduValidate(this, commPduList)) {
							arrangeCertListToSubmit();
							noOfReqToBeSent = pduListToSubmit.size();
							pduValues = new float[noOfReqToBeSent];
							sendPDUSubmitRQForUserEnterWay();
						}
						break;
					default :
						break;
				}
			} else {
				MLog.d("", "validation failed in AtoFResult");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Not able to submit", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds one CertData per field whose entered quantity is above 0, so zero entries send no
	 * request. A non-numeric entry makes Float.parseFloat throw, and with every entry zero there is
	 * no first claim to send; either way the catch in onClickReportPduBtn tells the user and
	 * nothing is sent.
	 */
	private void arrangeCertListToSubmit() {
		// The three branches are identical except that the activity branch reads activityPduList
		// and the other two read commPduList. For entries "1.5", "0" and "2" only two CertData
		// items are queued, and the series has two requests.
		switch (categoryResultObject.getPathwayType()) {
			case ACTIVITY_PATH_WAY :
				for (int i = 0; i < activityPduList.size(); i++) {
					ActivityPduField pduF = activityPduList.get(i);
					float pduQnty = Float.parseFloat(pduF.getPduValueText().getEditableText().toString().trim());
					if (pduQnty > 0) {
						CertData cert = new CertData();
						cert.pduQnty = pduQnty;
						cert.certType = Integer.parseInt(pduF.ccrtTypeId);
						pduListToSubmit.add(cert);
					}
				}
				break;
			case COMPONENT_PATH_WAY :
				for (int i = 0; i < commPduList.size(); i++) {
					CommponentPduField pduF = commPduList.get(i);
					float pduQnty = Float.parseFloat(pduF.getPduValueText().getEditableText().toString().trim());
					if (pduQnty > 0) {
						CertData cert = new CertData();
						cert.pduQnty = pduQnty;
						cert.certType = Integer.parseInt(pduF.ccrtTypeId);
						pduListToSubmit.add(cert);
					}
				}
				break;
			case USER_ENTERED_PATH_WAY :
				for (int i = 0; i < commPduList.size(); i++) {
					CommponentPduField pduF = commPduList.get(i);
					float pduQnty = Float.parseFloat(pduF.getPduValueText().getEditableText().toString().trim());
					if (pduQnty > 0) {
						CertData cert = new CertData();
						cert.pduQnty = pduQnty;
						cert.certType = Integer.parseInt(pduF.ccrtTypeId);
						pduListToSubmit.add(cert);
					}
				}
				break;

			default :
				break;
		}
	}

	/**
	 * Builds the request for the claim at indexToSubmit on the component pathway. The component id
	 * is used as both the activity number and the provider number. The activity title and meeting
	 * number come from the form's text boxes.
	 */
	private void sendPDUSubmitRQForComponentWay() {
		SubmitRQ req = new SubmitRQ();

		CertData pduField = pduListToSubmit.get(indexToSubmit);

		req.activityNumber = categoryResultObject.getComponentId();
		req.type = Constants.TYPE_FOR_COMPONENT_SUBMIT;
		req.providerNo = categoryResultObject.getComponentId();
		req.activityTitle = ((EditText) findViewById(R.id.a_f_activity_txt_box)).getEditableText().toString();
		if (req.activityTitle == null)
			req.activityTitle = "";
		req.meetingNo = ((EditText) findViewById(R.id.a_f_meeting_no_txt_box)).getEditableText().toString();
		if (req.meetingNo == null)
			req.meetingNo = "";
		// Both dates keep their year, month and day, but hour, minute and second are set to 0
		// before they are sent. A finish date stored at 23:59:59 by the picker is therefore sent
		// as the start of that same day.
		Calendar cal = Calendar.getInstance();
		cal.setTime(pmiPduStep3Req.getStartDate());
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		cal.set(y, m, d, 0, 0, 0);
		Date stDate = cal.getTime();
		MLog.e("", "s-date from cal:" + stDate);
		cal.setTime(pmiPduStep3Req.getEarnedDate());
		int y1 = cal.get(Calendar.YEAR);
		int m1 = cal.get(Calendar.MONTH);
		int d1 = cal.get(Calendar.DATE);
		cal.set(y1, m1, d1, 0, 0, 0);
		Date enDate = cal.getTime();
		MLog.e("", "s-date from cal:" + enDate);
		// Dates are sent as "/Date(" plus epoch milliseconds plus the literal "+0400)/"; the same
		// format is used in all three senders.
		req.startDate = String.valueOf("/Date(" + stDate.getTime() + "+0400)/");
		req.earnedDate = String.valueOf("/Date(" + enDate.getTime() + "+0400)/");
		MLog.e("", "s-date" + req.startDate);
		MLog.e("", "e-date" + req.earnedDate);
		// Sets the shared AppState.Cat_Id to "36" before it is parsed; the other two senders parse
		// whatever value AppState.Cat_Id already holds.
		AppState.Cat_Id = "36";
		req.pduCategory = Integer.parseInt(AppState.Cat_Id);
		req.cCRType = pduField.certType;
		req.pDUQuantity = pduField.pduQnty;
		MLog.d("", "submitting pdu " + (indexToSubmit + 1) + " of " + pduListToSubmit.size());
		// Any earlier progress dialog is hidden before a new one is shown, so the "n of m" text
		// matches the request now being sent.
		CustomProgressDialog.hideProgressDialog();
		CustomProgressDialog.showProgressDialog(this, "Submitting PDU - " + (indexToSubmit + 1) + " of "
				+ pduListToSubmit.size());
		// The quantity is recorded under the same index as the request, so pduValues lines up with
		// the order of the rule results.
		pduValues[indexToSubmit] = req.pDUQuantity;
		RequestManager.sendPMIPDUSubmitt(this, req);
	}

	/**
	 * Builds the request for the claim at indexToSubmit on the activity pathway. It adds the
	 * certificant's name and the two rating texts that validObjectivesAndProviderSatisfaction
	 * stored in objective and satisfyRating. That validator runs before the first send, so both
	 * fields are set by then.
	 */
	private void sendPDUSubmitRQForActivityWay() {
		SubmitRQ req = new SubmitRQ();

		CertData activityPdu = pduListToSubmit.get(indexToSubmit);

		req.activityNumber = categoryResultObject.getActivityId();
		req.type = "RegisteredProviderPDUClaimMessage:#Pmi.EnterpriseFramework.Business.PDUClaims";
		req.providerNo = categoryResultObject.getProviderNo();
		req.certificantFirstName = pmiHomeResponse.getFirstName();
		req.certificantLastName = pmiHomeResponse.getLastName();
		Calendar cal = Calendar.getInstance();
		cal.setTime(pmiPduStep3Req.getStartDate());
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		cal.set(y, m, d, 0, 0, 0);
		Date stDate = cal.getTime();
		MLog.e("", "s-date from cal:" + stDate);
		cal.setTime(pmiPduStep3Req.getEarnedDate());
		int y1 = cal.get(Calendar.YEAR);
		int m1 = cal.get(Calendar.MONTH);
		int d1 = cal.get(Calendar.DATE);
		cal.set(y1, m1, d1, 0, 0, 0);
		Date enDate = cal.getTime();
		MLog.e("", "s-date from cal:" + enDate);
		req.startDate = String.valueOf("/Date(" + stDate.getTime() + "+0400)/");
		req.earnedDate = String.valueOf("/Date(" + enDate.getTime() + "+0400)/");
		MLog.e("", "s-date" + req.startDate);
		MLog.e("", "e-date" + req.earnedDate);
		MLog.d("", "start d:" + req.startDate);
		MLog.d("", "end d:" + req.earnedDate);

		req.pduCategory = Integer.parseInt(AppState.Cat_Id);
		req.cCRType = activityPdu.certType;
		req.pDUQuantity = activityPdu.pduQnty;
		// These are the texts of the checked radio buttons, not their ids.
		req.courseMetObjectives = objective;
		req.providerSatisfaction = satisfyRating;

		MLog.d("", "submitting pdu " + (indexToSubmit + 1) + " of " + pduListToSubmit.size());
		CustomProgressDialog.hideProgressDialog();
		CustomProgressDialog.showProgressDialog(this, "Submitting PDU - " + (indexToSubmit + 1) + " of "
				+ pduListToSubmit.size());
		pduValues[indexToSubmit] = req.pDUQuantity;
		RequestManager.sendPMIPDUSubmitt(this, req);
	}

	/**
	 * Builds the request for the claim at indexToSubmit on the user-entered pathway. The provider,
	 * address, title and hours all come from categoryResultObject rather than from the form.
	 */
	private void sendPDUSubmitRQForUserEnterWay() {

		CertData pduField = pduListToSubmit.get(indexToSubmit);

		SubmitRQ req = new SubmitRQ();

		req.certificantFirstName = pmiHomeResponse.getFirstName();
		req.certificantLastName = pmiHomeResponse.getLastName();

		Calendar cal = Calendar.getInstance();
		cal.setTime(pmiPduStep3Req.getStartDate());
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		cal.set(y, m, d, 0, 0, 0);

		Date stDate = cal.getTime();
		MLog.e("", "s-date from cal:" + stDate);

		cal.setTime(pmiPduStep3Req.getEarnedDate());
		int y1 = cal.get(Calendar.YEAR);
		int m1 = cal.get(Calendar.MONTH);
		int d1 = cal.get(Calendar.DATE);
		cal.set(y1, m1, d1, 0, 0, 0);
		Date enDate = cal.getTime();
		MLog.e("", "s-date from cal:" + enDate);

		req.startDate = String.valueOf("/Date(" + stDate.getTime() + "+0400)/");
		req.earnedDate = String.valueOf("/Date(" + enDate.getTime() + "+0400)/");
		MLog.e("", "s-date" + req.startDate);
		MLog.e("", "e-date" + req.earnedDate);
		req.pduCategory = Integer.parseInt(AppState.Cat_Id);
		req.cCRType = pduField.certType;
		req.pDUQuantity = pduField.pduQnty;
		req.type = "NonRegisteredProviderPDUClaimMessage:#Pmi.EnterpriseFramework.Business.PDUClaims";
		// Provider and address fields are read straight from categoryResultObject.
		req.providerName = categoryResultObject.getProviderName();
		req.providerCity = categoryResultObject.providerCity;

		req.providerState = categoryResultObject.providerState;
		req.providerCountryCode = categoryResultObject.providerCountry;
		req.providerAddress = categoryResultObject.providerAddress;
		req.activityTitle = categoryResultObject.getProgramTitle();
		req.providerPostalCode = categoryResultObject.providerPostalCode;
		req.hoursComltd = categoryResultObject.hoursCompleted;
		CustomProgressDialog.hideProgressDialog();
		CustomProgressDialog.showProgressDialog(this, "Submitting PDU - " + (indexToSubmit + 1) + " of "
				+ pduListToSubmit.size());
		pduValues[indexToSubmit] = req.pDUQuantity;
		RequestManager.sendPMIPDUSubmitt(this, req);
	}

	public void roundPduValues(View view) {
		final int viewId = view.getId();
		switch (viewId) {
			default :
				break;
		}
	}

	/**
	 * Returns false and shows one dialog at the first failing check. The checks run in order:
	 * start after earned, then no objectives answer, then no satisfaction answer. Only when both
	 * groups have a checked button are objective and satisfyRating updated. Equal start and earned
	 * times pass.
	 */
	private boolean validObjectivesAndProviderSatisfaction() {
		boolean validationStatus = true;
		MLog.d("", "start date:" + pmiPduStep3Req.getStartDate().getTime());
		MLog.d("", "end date:" + pmiPduStep3Req.getEarnedDate().getTime());
		if (pmiPduStep3Req.getStartDate().getTime() > pmiPduStep3Req.getEarnedDate().getTime()) {
			MessageHandler.showStringDialog(this,
					"You have selected an invalid start date that occurs after the finish date. "
							+ "You have selected an invalid finish data that occurs before the start date.", 0);
			validationStatus = false;
		} else {
			// validate if Objective selected or not
			int chekedRadioId = ((RadioGroup) findViewById(R.id.a_f_stated_objectives_rg)).getCheckedRadioButtonId();
			if (chekedRadioId != -1) {
				// The checked id is looked up in the activity's view tree, and its label text is
				// kept for the request.
				objective = ((RadioButton) findViewById(chekedRadioId)).getText().toString();
				int chekedStatusId = ((RadioGroup) findViewById(R.id.a_f_provider_sati_rg)).getCheckedRadioButtonId();
				if (chekedStatusId != -1) {
					satisfyRating = ((RadioButton) findViewById(chekedStatusId)).getText().toString();
					validationStatus = true;
				} else {
					MessageHandler.showStringDialog(this, "You must state how satisfied you are with this provider.", 0);
					validationStatus = false;
				}
			} else {
				MessageHandler.showStringDialog(this,
						"You must state how much you agree/disagree with the above statement.", 0);
				validationStatus = false;
			}
		}
		return validationStatus;
	}

	/**
	 * Date-only check used by the component pathway. Returns true when the start is at or before
	 * the earned date, otherwise it shows the same date dialog as the activity validator.
	 */
	private boolean validDateForComponents() {
		boolean validationStatus = false;
		MLog.d("", "start date:" + pmiPduStep3Req.getStartDate().getTime());
		MLog.d("", "end date:" + pmiPduStep3Req.getEarnedDate().getTime());
		if (pmiPduStep3Req.getStartDate().getTime() > pmiPduStep3Req.getEarnedDate().getTime()) {
			MessageHandler.showStringDialog(this,
					"You have selected an invalid start date that occurs after the finish date. "
							+ "You have selected an invalid finish data that occurs before the start date.", 0);
			validationStatus = false;
		} else {
			validationStatus = true;
		}
		return validationStatus;
	}

	/**
	 * Requires the consent radio button to be checked on every pathway. Without it, a dialog is
	 * shown and the pathway checks are never reached.
	 */
	private boolean validateFormData() {
		boolean validStatus = true;
		if (categoryResultObject.getPathwayType() == PathWay.COMPONENT_PATH_WAY) {

		}

		if (!((RadioButton) findViewById(R.id.a_f_agree_rb)).isChecked()) {
			MessageHandler.showStringDialog(this, "Consent is required to submit this record.", 0);
			validStatus = false;
		} else {
			validStatus = true;
		}
		return validStatus;
	}

	/**
	 * Copies the incoming start and end dates into pmiPduStep3Req, writes both to their buttons,
	 * then builds the pathway's content and fields. It is called once, from onCreate.
	 */
	private void setDefautValues() {
		pmiPduStep3Req.setStartDate(categoryResultObject.getStartDate());
		pmiPduStep3Req.setEarnedDate(categoryResultObject.getEndDate());
		String str = Utility.getDateFormat(pmiPduStep3Req.getStartDate(), Constants.DATE_STARTED_DATE_FORMAT);
		Utility.setButtonViewText(this, R.id.a_f_started_date_btn, str);
		str = Utility.getDateFormat(pmiPduStep3Req.getEarnedDate(), Constants.DATE_STARTED_DATE_FORMAT);
		Utility.setButtonViewText(this, R.id.a_f_date_finished_date_btn, str);
		// The quoted agreement text is set only if its view is currently visible.
		if (findViewById(R.id.a_f_pdu_claim_content).getVisibility() == View.VISIBLE)
			((TextView) findViewById(R.id.a_f_pdu_claim_content)).setText("\""
					+ getResources().getString(R.string.pdu_aggr_content) + "\"");
		switch (categoryResultObject.getPathwayType()) {
			case ACTIVITY_PATH_WAY :
				setActivityContent();
				break;
			case COMPONENT_PATH_WAY :
				setComponentContent();
				break;
			case USER_ENTERED_PATH_WAY :
				setUserEnteredContent();
				break;
			default :
				break;
		}
	}

	/**
	 * Builds one bold heading and a line of content for an HTML text view. For example, ("Title",
	 * "X") gives "<b>Title </b><br>X<br><br>".
	 */
	public String getHtmlString(String title, String content) {
		return "<b>" + title + " </b><br>" + content + "<br><br>";
	}

	/**
	 * Shows category, program title and provider name, then adds a field for each certification in
	 * good standing, with a max of 5000. PMP is relabelled "PMP/PgMP" so it matches the other
	 * labels. CAPM is left out unless AppState.Cat_Id is 35, in which case
	 * Utility.isValidCertTypeToShow decides which types are shown.
	 */
	private void setUserEnteredContent() {
		String str = "";
		str += getHtmlString(getString(R.string.category_txt), categoryResultObject.getSelectedCategory()
				+ categoryResultObject.getSelectedRowText());
		str += getHtmlString(getString(R.string.pgm_title_txt), categoryResultObject.getProgramTitle());
		title = categoryResultObject.getProgramTitle();
		str += getHtmlString(getString(R.string.provider_name_txt), categoryResultObject.getProviderName());
		Utility.setTextViewHtmlFormedText(this, R.id.a_f_category_content, str);
		Utility.manipulateView(this, new int[0],
				new int[]{R.id.a_f_provider_sati_rg, R.id.a_f_stated_objectives_rg, R.id.a_f_prov_sat_tv, R.id.a_f_stated_obj_tv});
		LinearLayout l = (LinearLayout) findViewById(R.id.pdu_main_layout);
		// Starts from 0 so that onKey's bound stays 0 unless a PMP/PgMP certification sets it.
		pmiSpmax = 0;
		boolean isMaxPgMP = false;
		pmiHomeResponse = AppState.getPmiHomeResponse(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(4, 4, 4, 4);
		// Fields are added in the order of the certification list, and that order becomes the
		// request order in arrangeCertListToSubmit.
		for (int i = 0; i < pmiHomeResponse.getCertificationsList().size(); i++) {
			Certifications cr = (Certifications) pmiHomeResponse.getCertificationsList().get(i);
			String certType = cr.getType().trim();
			MLog.d("", "cert type:" + certType);
			if (certType.equalsIgnoreCase("PMP")) {
				certType = "PMP/PgMP";
			}
			// Certifications not in "Good Standing" get no field and so can never be claimed.
			if (cr.getStanding().equalsIgnoreCase("Good Standing")) {

				CommponentPduField pdufield = new CommponentPduField(AtoFResultActivity.this);
				LinearLayout layt = new LinearLayout(AtoFResultActivity.this);
				if (certType.equalsIgnoreCase("PMP/PgMP")) {
					// The bound for onKey comes from the certification's applied PDUs, not from
					// the field's max.
					pmiSpmax = cr.getPdusApplied();
					isMaxPgMP = true;
					pdufield.setMax(5000);
					pdufield.setMin(0.25f);
					pMP_PGMP = 5000;
				} else {
					pdufield.setMax(5000);
					if (!Utility.hasPMPPgMP(this)) {
					}
					pdufield.setMin(0.25f);
					if (Utility.hasPMPPgMP(this)) {
					}
					pdufield.setMin(0.00f);
				}
				// for Cat F the PDU value is derived from the date range and cannot be edited
				if (categoryResultObject.getSelectedCategory().trim().equalsIgnoreCase("Cat F:")) {
					double pduValue = Utility
							.getPDUvalue(certType, Utility.monthDiff(this, R.id.a_f_started_date_btn,
									R.id.a_f_date_finished_date_btn));
					if (pduValue != -1) {
						pdufield.getPduValueText().setText("" + pduValue);
						pdufield.getPduValueText().setEnabled(false);
					}
				}

				pdufield.getPduText().setText(certType);
				// The certification id becomes the CCR type sent in each request.
				pdufield.ccrtTypeId = String.valueOf(cr.certID);
				layt.addView(pdufield.getPduText());
				layt.addView(pdufield.getPduValueText());
				layt.setLayoutParams(lp);
				MLog.d("", "type:" + certType);
				MLog.d("", "max:" + pdufield.getMax());
				MLog.d("", "min:" + pdufield.getMin());
				// Cat_Id is parsed here, so a non-numeric AppState.Cat_Id throws inside onCreate.
				if (Integer.parseInt(AppState.Cat_Id) == 35) {
					if (Utility.isValidCertTypeToShow(certType)) {
						pdufield.setHint(pdufield.getMax(), pdufield.getMin());
						l.addView(layt);
						commPduList.add(pdufield);
					}

				} else if (!certType.trim().equalsIgnoreCase("CAPM")) {
					pdufield.setHint(pdufield.getMax(), pdufield.getMin());
					l.addView(layt);
					commPduList.add(pdufield);
				}
				MLog.d("", "com pdu size:" + commPduList.size());
			}
		}
		if (isMaxPgMP == false && commPduList.size() > 0) {
			// no PMP/PgMP certification: apply the default max and min to all fields
			Utility.setCommponentMaxMinValue(commPduList, 5000.0f, 0.25f);
		}
	}

	/**
	 * Shows the component's category, id and name, then adds a field with a max of 2 for each
	 * certification in good standing except CAPM. The built field is stored in the pdufield member
	 * as it goes, so after the loop that member holds the last field built.
	 */
	private void setComponentContent() {
		String str = "";
		// The category label is always "Cat A:" on this pathway, followed by the selected row
		// text.
		str += getHtmlString(getString(R.string.category_txt), "Cat A:" + categoryResultObject.getSelectedRowText());
		Utility.setTextViewHtmlFormedText(this, R.id.a_f_category_content, str);
		Utility.manipulateView(this, new int[]{R.id.a_f_activity_title_tv, R.id.a_f_activity_txt_box, R.id.a_f_meeting_no_tv,
				R.id.a_f_meeting_no_txt_box, R.id.a_f_comp_info_tv}, new int[]{R.id.a_f_provider_sati_rg,
				R.id.a_f_stated_objectives_rg, R.id.a_f_prov_sat_tv, R.id.a_f_stated_obj_tv});
		str = getHtmlString(getString(R.string.component_title_id_txt), categoryResultObject.getComponentId());
		str += getHtmlString(getString(R.string.component_title_name_txt), categoryResultObject.getComponentName());

		title = categoryResultObject.getComponentName();

		Utility.setTextViewHtmlFormedText(this, R.id.a_f_comp_info_tv, str);
		LinearLayout l = (LinearLayout) findViewById(R.id.pdu_main_layout);
		pmiSpmax = 0;
		boolean isMaxPgMP = false;
		pmiHomeResponse = AppState.getPmiHomeResponse(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(4, 4, 4, 4);
		for (int i = 0; i < pmiHomeResponse.getCertificationsList().size(); i++) {
			Certifications cr = (Certifications) pmiHomeResponse.getCertificationsList().get(i);
			String certType = cr.getType().trim();
			MLog.d("", "cert type:" + certType);
			if (certType.equalsIgnoreCase("PMP")) {
				certType = "PMP/PgMP";
			}
			if (cr.getStanding().equalsIgnoreCase("Good Standing")) {

				pdufield = new CommponentPduField(AtoFResultActivity.this);
				pdufield.isComponent = true;
				LinearLayout layt = new LinearLayout(AtoFResultActivity.this);
				if (certType.equalsIgnoreCase("PMP/PgMP")) {
					pmiSpmax = cr.getPdusApplied();
					isMaxPgMP = true;
					pdufield.setMax(2f);
					pdufield.setMin(0.25f);
					MLog.e("", "min val:" + pdufield.getMin());
					MLog.e("", "max val:" + pdufield.getMax());
					// The static value follows the component max, 2, whenever a PMP/PgMP
					// certification is present.
					pMP_PGMP = 2f;
				} else {
					pdufield.setMax(2f);
					if (!Utility.hasPMPPgMP(this)) {
					}
					pdufield.setMin(0.25f);
					if (Utility.hasPMPPgMP(this)) {
					}
					pdufield.setMin(0.00f);
				}
				pdufield.getPduText().setText(certType);
				pdufield.ccrtTypeId = String.valueOf(cr.certID);
				layt.addView(pdufield.getPduText());
				layt.addView(pdufield.getPduValueText());
				layt.setLayoutParams(lp);
				if (!certType.trim().equalsIgnoreCase("CAPM")) {
					l.addView(layt);
					// The hint reflects the max and min set just above; the
					// setCommponentMaxMinValue call after the loop changes limits but not these
					// hints.
					pdufield.setHint(pdufield.getMax(), pdufield.getMin());
					commPduList.add(pdufield);
				}
			}
		}
		// Runs only when no PMP/PgMP certification was seen, applying a max of 2 and a min of 0.25
		// to every field.
		if (isMaxPgMP == false && commPduList.size() > 0) {
			Utility.setCommponentMaxMinValue(commPduList, 2.0f, 0.25f);
		}
	}

	/**
	 * Adds a field for each PDU entry of the activity whose type matches a held certification,
	 * pre-filled with the entry's value, which also becomes its max. CAPM entries are skipped.
	 * Unlike the other builders, certification standing is not checked here.
	 */
	public void setActivityContent() {
		String str = "";
		str += getHtmlString(getString(R.string.category_txt), "Cat A:" + categoryResultObject.getSelectedRowText());
		str += getHtmlString(getString(R.string.activity_title_txt), categoryResultObject.getActivityName());

		title = categoryResultObject.getActivityName();

		str += getHtmlString(getString(R.string.provider_title_txt), categoryResultObject.getProviderName());
		Utility.setTextViewHtmlFormedText(this, R.id.a_f_category_content, str);
		List<PDUs> pduList = categoryResultObject.getPduList();
		pmiSpmax = 0;
		boolean isMaxPgMP = false;
		pmiHomeResponse = AppState.getPmiHomeResponse(this);
		LinearLayout l = (LinearLayout) findViewById(R.id.pdu_main_layout);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(4, 4, 4, 4);

		// Loops over PDU entries then certifications, so a PDU entry matching two certifications
		// would get two fields.
		for (int j = 0; j < pduList.size(); j++) {
			PDUs pdu = pduList.get(j);
			// Only the first PMP/PgMP entry sets pmiSpmax.
			if (pdu.getCcrType().trim().equalsIgnoreCase("PMP/PgMP") && !isMaxPgMP) {
				pmiSpmax = pdu.getPdu();
				isMaxPgMP = true;
			}
			for (int i = 0; i < pmiHomeResponse.getCertificationsList().size(); i++) {
				Certifications cr = (Certifications) pmiHomeResponse.getCertificationsList().get(i);
				String certType = cr.getType().trim();
				if (certType.equalsIgnoreCase("PMP")) {
					certType = "PMP/PgMP";
				}
				if (pdu.getCcrType().equalsIgnoreCase(certType)) {
					ActivityPduField pdufield = new ActivityPduField(AtoFResultActivity.this);
					LinearLayout layt = new LinearLayout(AtoFResultActivity.this);
					pdufield.getPduText().setText(pdu.getCcrType());
					pdufield.setCrValue(pdu.getPdu());
					pdufield.setMaxValue(pdu.getPdu());
					pdufield.getPduValueText().setText(String.valueOf(pdu.getPdu()));
					pdufield.userEntrdValue = String.valueOf(pdu.getPdu());
					pdufield.ccrtTypeId = pdu.getCcrTypeId();
					// Only the PMP/PgMP field gets a minimum of 0.25 here; other fields keep
					// ActivityPduField's own default.
					if (certType.equalsIgnoreCase("PMP/PgMP"))
						pdufield.setMinValue(0.25f);
					layt.addView(pdufield.getPduText());
					layt.addView(pdufield.getPduValueText());
					layt.setLayoutParams(lp);
					if (!certType.trim().equalsIgnoreCase("CAPM")) {
						l.addView(layt);
						pdufield.setHint(pdufield.getMaxValue(), pdufield.getMinValue());
						activityPduList.add(pdufield);
					}
				}
			}
		}

		// set to max pmp pdu
		if (isMaxPgMP && activityPduList.size() > 0) {
			// Every field's max is replaced by the PMP/PgMP value. For example, with PDU entries
			// PMP/PgMP 10 and PMI-SP 6, both fields end with a max of 10, so the PMI-SP field then
			// accepts up to 10. Hints set in the loop above keep the old max.
			Iterator<ActivityPduField> itr = activityPduList.iterator();
			while (itr.hasNext()) {
				ActivityPduField pdufield = itr.next();
				pdufield.setMaxValue(pmiSpmax);
			}
		}

	}

	/**
	 * Managed dialogs are created once per id, so this runs only the first time each date picker
	 * is shown. Each DatePickerListener keeps the calendar made here for its picker, and uses it to
	 * reset the picker after a rejected date.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		MLog.d("", "dialog called");
		// A date picker opens at the stored start or earned date; any other id opens at today.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getDefault());
		switch (id) {
			case START_DATE :
				calendar.setTime(pmiPduStep3Req.getStartDate());
				break;
			case END_DATE :
				calendar.setTime(pmiPduStep3Req.getEarnedDate());
				break;
			default :
				calendar.setTime(new Date(System.currentTimeMillis()));
				break;
		}

		// The picker opens at the stored date, at midnight.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
		MLog.d("", " selected old date " + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH)
				+ "/" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.HOUR) + calendar.get(Calendar.MINUTE)
				+ calendar.get(Calendar.SECOND));

		// The same calendar object is given to the listener. It is later overwritten with each
		// accepted or restored date, so it tracks the last value the picker showed.
		return new DatePickerDialog(AtoFResultActivity.this, new DatePickerListener(id, calendar), calendar
				.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Writes a date to a button in DATE_STARTED_DATE_FORMAT, the same format setDefautValues uses.
	 */
	private void setDateFieldText(int buttonId, Date date) {
		Utility.setButtonViewText(this, buttonId, Utility.getDateFormat(date, Constants.DATE_STARTED_DATE_FORMAT));
	}

	/**
	 * Applies or rejects each date chosen in a picker, then moves the picker back to the date that
	 * was kept.
	 */
	class DatePickerListener implements DatePickerDialog.OnDateSetListener {
		private int selectedPicker = 0;
		/** The calendar of this listener's picker. */
		private final Calendar calendar;

		public DatePickerListener(int id, Calendar calendar) {
			selectedPicker = id;
			this.calendar = calendar;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// When Utility.futureDateValidate returns false, the picker is moved back to the
			// listener's calendar and the error dialog is shown; neither stored date changes.
			boolean isFUTURE_DATE = Utility.futureDateValidate(dayOfMonth, monthOfYear, year);
			if (!isFUTURE_DATE) {
				view.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH));
				MessageHandler.showErrorDialog(AtoFResultActivity.this, "future_Date_Error", 1);

			} else {
				MLog.d("", " selected current date " + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
				switch (selectedPicker) {
					case START_DATE :
						// The three-argument set keeps the calendar's hour, minute and second,
						// which are midnight the first time since onCreateDialog zeroed them.
						calendar.set(year, monthOfYear, dayOfMonth);
						// A start later than now is rejected and the calendar goes back to the
						// stored start, so the picker snaps back to it below.
						if (calendar.getTime().after(new Date(System.currentTimeMillis()))) {
							MessageHandler.showStringDialog(AtoFResultActivity.this,
									getString(R.string.start_date_error), 1);
							calendar.setTime(pmiPduStep3Req.getStartDate());
						} else {
							pmiPduStep3Req.setStartDate(calendar.getTime());
							// The start is not checked against the earned date here; that order is
							// checked at submit time.
							setDateFieldText(R.id.a_f_started_date_btn, pmiPduStep3Req.getStartDate());
						}

						// Runs whether the date was accepted or not, so the picker always shows
						// what the calendar now holds.
						view
								.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
										.get(Calendar.DAY_OF_MONTH));

						break;
					case END_DATE :
						// A finish date is taken at the end of its day, so a finish on the start's
						// day passes whatever time of day the start holds.
						calendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
						// The finish date must be on or after the stored start date.
						if (calendar.getTime().equals(pmiPduStep3Req.getStartDate())
								|| calendar.getTime().after(pmiPduStep3Req.getStartDate())) {
							pmiPduStep3Req.setEarnedDate(calendar.getTime());
							setDateFieldText(R.id.a_f_date_finished_date_btn, pmiPduStep3Req.getEarnedDate());
						} else {
							MessageHandler.showStringDialog(AtoFResultActivity.this,
									getString(R.string.end_date_error), 1);
							// On rejection the calendar goes back to the stored earned date so the
							// update below restores the picker.
							calendar.setTime(pmiPduStep3Req.getEarnedDate());
						}
						view
								.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
										.get(Calendar.DAY_OF_MONTH));

						break;
					default :
						break;
				}
			}
		}
	}

	/**
	 * Date buttons open their pickers only on the activity and component pathways; on the
	 * user-entered pathway the dates stay as they came in categoryResultObject.
	 */
	public void onClick(final View view) {
		if (categoryResultObject.getPathwayType() != PathWay.USER_ENTERED_PATH_WAY) {
			final int viewId = view.getId();
			switch (viewId) {
				case R.id.a_f_started_date_btn :
					showDialog(START_DATE);
					break;

				case R.id.a_f_date_finished_date_btn :
					showDialog(END_DATE);
					break;

				default :
					break;
			}
		}
	}

	/**
	 * Dialog type 99 is the one shown for a failed submission in onUiDataReceived; closing it
	 * resets the index. A new click resets results and the queue again.
	 */
	@Override
	public void okButtonClicked(final int type) {
		super.okButtonClicked(type);
		if (type == 99) {
			indexToSubmit = 0;
		}
	}

	/**
	 * Each submit reply hides the progress dialog, then either records its result and sends the
	 * next claim, finishes the series, or shows the failure. After a failure nothing further is
	 * sent, and later claims in the queue are dropped until the user reports again.
	 */
	@Override
	protected void onUiDataReceived(Object response, int reqType) {
		CustomProgressDialog.hideProgressDialog();
		switch (reqType) {
			case Constants.PMI_PDU_STEP3_FORM_SUBMITT :
				PMIPDUActivityResponse pduSubmitResponse = (PMIPDUActivityResponse) response;

				if (pduSubmitResponse.submissionSuccess == true) {
					// Only the first rule result of a successful reply is kept, one per request,
					// so results.ruleRs grows by one per claim.
					RuleResultsRS ruleRS = (RuleResultsRS) pduSubmitResponse.getRuleResultsList().get(0);
					results.ruleRs.add(ruleRS);
					MLog.d("", "result for-type:" + ruleRS.getCertType());
					MLog.d("", "result for-value:" + pduValues[indexToSubmit]);
					MLog.d("", "results size:" + results.ruleRs.size());
					MLog.d("", "noOfRQToBeSent:" + noOfReqToBeSent);
					// For a queue of 3 claims, the first two replies each send the next claim, and
					// the third makes the size 3 and opens the result screen.
					if (results.ruleRs.size() == noOfReqToBeSent) {
						// The result intent gets the working dates, not the midnight-truncated
						// ones that were sent.
						Intent resultIntent = new Intent(this, PMIPduSubmissionResult.class);
						results.startDate = pmiPduStep3Req.getStartDate();
						results.endDate = pmiPduStep3Req.getEarnedDate();
						results.activityTitle = title;
						results.pduValues = pduValues;
						resultIntent.putExtra(Constants.PMIPDU_SUBMIT_RESULT_CONTENT, results);
						startActivity(resultIntent);
					} else {
						// The index is advanced before the send, because each sender reads the
						// claim at indexToSubmit.
						switch (categoryResultObject.getPathwayType()) {
							case ACTIVITY_PATH_WAY :
								indexToSubmit++;
								if (indexToSubmit < noOfReqToBeSent) {
									sendPDUSubmitRQForActivityWay();
								}
								break;
							case COMPONENT_PATH_WAY :
								indexToSubmit++;
								if (indexToSubmit < noOfReqToBeSent) {
									sendPDUSubmitRQForComponentWay();
								}
								break;
							case USER_ENTERED_PATH_WAY :
								indexToSubmit++;
								if (indexToSubmit < noOfReqToBeSent) {
									sendPDUSubmitRQForUserEnterWay();
								}
								break;
							default :
								break;
						}
					}
				} else {
					// On failure, the last rule result's submission text is shown in a dialog of
					// type 99, which okButtonClicked handles.
					RuleResultsRS ruleRS = (RuleResultsRS) pduSubmitResponse.getRuleResultsList().get(
							pduSubmitResponse.getRuleResultsList().size() - 1);
					MessageHandler.showStringDialog(this, "" + ruleRS.getSubmissionResult(), 99);
				}
				break;
			default :
				break;
		}
	}

	/**
	 * Acts only on ENTER or DPAD_CENTER key-down, and consumes only those events. It hides the
	 * keyboard and checks the text against SP_REG_EXPRESSION. It then passes it to
	 * Utility.validateHoursCompleted with bounds of 0.25 and pmiSpmax.
	 */
	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		boolean status = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER :
				case KeyEvent.KEYCODE_DPAD_CENTER :
					Utility.hideKeyBoard(this, v);
					String str = pmiSpEditText.getText().toString();
					// Text that fails the pattern is cleared.
					if (Utility.checkFormat(Constants.SP_REG_EXPRESSION, str)) {
						str = Utility.validateHoursCompleted(this, str, 0.25f, pmiSpmax);
						// An empty string back from the validator marks the value as rejected, and
						// the text turns red but keeps what was typed.
						if (str.equalsIgnoreCase("")) {
							pmiSpEditText.setTextColor(Color.RED);
						} else {
							pmiSpEditText.setTextColor(Color.BLACK);
							// Accepted values are shown with two decimals in US format, so "3.5"
							// becomes "3.50".
							pmiSpEditText.setText(String.format(Locale.US, "%.2f", Float.parseFloat(str)));
						}
						status = true;
					} else {
						pmiSpEditText.setText(null);
						status = true;
					}
					break;
			}

		}
		return status;
	}
}
