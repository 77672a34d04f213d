/*
 * Runs the user registration form: text fields are checked as they lose focus, and four picker
 * fields (security question, job title, organization focus, functional area) open a PopUpDialog
 * whose result comes back through doneButtonClicked. Each picker's chosen keys are held in fields,
 * saved in onSaveInstanceState and restored in onCreate. On submit, validateRegistrationFields
 * collects every error into one dialog or fills a PMIRegUserReq, which sendRegistrationDetails
 * sends through RequestManager. onResponseReceived then hides the progress dialog and either shows
 * a message or pushes the login screen with the same request.
 */
package com.jallalix;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.dialog.PopUpDialog;
import com.jallalix.dialog.PopUpDialogListener;
import com.jallalix.reqtype.DataModel;
import com.jallalix.reqtype.PMIRegUserReq;
import com.jallalix.restype.PMIAuthenticationResponse;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

/**
 * Activity for registering a new user.
 * 
 */
public class RegisterUser extends Activity implements DialogListener,ResponseListener,PopUpDialogListener{

	/**
	 * Rebuilt by createDataModelForPopUpDialog each time a picker opens, then handed to the new
	 * PopUpDialog.
	 */
	private DataModel dataModel;
	/**
	 * View id of the picker that opened the current popup; createDataModelForPopUpDialog and
	 * doneButtonClicked both switch on it, so it must be set before the model is built.
	 */
	private int selectedModelType;
	/**
	 * Replaced by a new object on every validation run; only fields whose input passed are filled
	 * in, and the same object is later sent and passed to the login screen.
	 */
	private PMIRegUserReq req;
	/**
	 * Key of the chosen organization focus, empty until a pick is made; validation parses it to an
	 * int.
	 */
	private String primaryOrgKey = "";
	/**
	 * Raw key string from the functional area picker, '~'-joined when several are picked (e.g.
	 * "7~5"); it is saved in state and handed back to the popup as the current selection.
	 */
	private String functnAreaKey = "";
	private String jobTitleKey = "";
	/**
	 * Filled from the authentication response in onResponseReceived.
	 */
	public String authToken;

	// security question array which contains all the questions
	private final String[] securityQuestions = {
			"What was the name of the first school you attended?",
			"What was the name of your favorite teacher?",
			"What was the model of your first car?", "What was the name of your first employer?",
			"What hospital were you born in?", "What city was your mother born in?" };

	// array of keys for security questions
	private final String[] securityQuestionsKeys = { "1", "2", "3", "4", "5", "6", "7", "8", "9" };

	// array of values for primary organization focus
	private final String[] primaryFocusValues = { "Aerospace", "Automotive", "Construction", "Consulting", "Energy (gas, electric, oil)",
			"Financial Services", "Food and Beverage", "Government",
			"Healthcare", "Information Technology", "Legal", "Manufacturing",
			"Mining", "Pharmaceutical", "Telecom", "Training/Education",
			"None or Unemployed", "Not Applicable", "Other" };

	// array of keys for primary organization focus
	private final String[] primaryFocusKeys = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "19", "18" };

	// array of values for functional areas
	private final String[] functionalAreaVales = {  "Customer Service", "IT or IS", "PM Department or PMO",
			"Operations", "Finance", "Marketing", "Sales", "Human Resources",
			"Research/R&D", "Training/Education", "Not Applicable", "Other" };

	// array of keys for functional areas
	private final String[] functionalAreaKeys = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "12","11" };

	// array of values for Job title
	private final String[] jobTitleValues = { "CEO", "CIO",
			"Director of PM/PMO", "Portfolio Manager", "Program Manager",
			"PM III", "PM II", "PM I", "PM Specialist", "PM Consultant",
			"Functional Manager", "Educator/Trainer", "Student",
			"Academic Faculty Member", "Other" };

	// array of keys for Job title
	private final String[] jobTitleKeys = { "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "10", "11", "12", "14", "15", "13" };

	// selected keys for functional areas
	private String[] selectedfunctnAreaKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Keeps the soft keyboard closed when the screen first opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.register_user);
		Utility.setCustomTitlebar(this,-1);
		// One shared listener serves every field; each branch of it reacts only to the ids it
		// lists.
		findViewById(R.register.password).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.username).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.last_name).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.email).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.confirm_email).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.confirm_password).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.security_question).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.security_answer).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.primary_org_focus).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.function_area).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.jobtitle_position).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.company_name).setOnFocusChangeListener(focusChanged);
		findViewById(R.register.other_jobtitle).setOnFocusChangeListener(focusChanged);
		((EditText) findViewById(R.register.email)).setFilters(new InputFilter[] {filter} );
		((EditText) findViewById(R.register.confirm_email)).setFilters(new InputFilter[] {filter} );
		// The fields keep their text when the activity is recreated; the picked keys and whether
		// other_jobtitle shows come back here.
		if(savedInstanceState != null){
			// Array order matches onSaveInstanceState: 0 is organization focus, 1 functional area,
			// 2 job title.
			String[] keys = savedInstanceState.getStringArray("PICKED_KEYS");
			primaryOrgKey = keys[0];
			functnAreaKey = keys[1];
			jobTitleKey = keys[2];
			// When no functional area was picked, "" splits into a one-element array holding "".
			selectedfunctnAreaKey = functnAreaKey.split("~");
			findViewById(R.register.other_jobtitle).setVisibility(savedInstanceState.getInt("OTHER_JOBTITLE_VISIBILITY"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the picker keys and the other_jobtitle visibility are stored.
		outState.putStringArray("PICKED_KEYS", new String[]{ primaryOrgKey, functnAreaKey, jobTitleKey });
		outState.putInt("OTHER_JOBTITLE_VISIBILITY", findViewById(R.register.other_jobtitle).getVisibility());
	}

	// Rejects input containing spaces, '<', '>' or ','
	InputFilter filter = new InputFilter() {
		// Any disallowed character in the inserted text makes it return "", dropping the whole
		// insertion, so pasting "a b" adds nothing; returning null keeps the text as typed.
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {
				if (Character.toString(source.charAt(i)).equals(" ") || source.charAt(i)=='>'
						|| source.charAt(i)=='<' || source.charAt(i)==',' )
					return "";
			}
			return null;
		}
	};

	View.OnFocusChangeListener focusChanged = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Losing focus validates text fields; gaining focus on a picker field opens its popup.
			if(!hasFocus){
				switch (v.getId()) {
				case R.register.username:
					// The name check trims while the length check does not, so "  a  " passes (5
					// characters) and "abc" fails.
					if(!isValidName((((EditText) v).getEditableText().toString())) || isInValidLength((((EditText)v).getEditableText().toString()))) {
						Utility.setErrorTextValue(RegisterUser.this, v.getId(), -1);
					} else {
						Utility.setNoErrorTextValue(RegisterUser.this, v.getId());
					}
					break;
				case R.register.password:
					if(!isValidName((((EditText) v).getEditableText().toString())) || isInValidLength((((EditText)v).getEditableText().toString()))) {
						Utility.setErrorTextValue(RegisterUser.this, v.getId(), -1);
					} else {
						Utility.setNoErrorTextValue(RegisterUser.this, v.getId());
					}
					break;

				// isMailIdMismatch has already set or cleared this field's error marker; the
				// result here sets it again, also failing on a malformed address.
				case R.register.confirm_email:
					if(isMailIdMismatch() || !isValidEmail((((EditText)v).getEditableText().toString()))) {
						Utility.setErrorTextValue(RegisterUser.this, v.getId(), -1);
					} else {
						Utility.setNoErrorTextValue(RegisterUser.this, v.getId());
					}
					break;
				case R.register.email:
					if(!isValidEmail((((EditText) v).getEditableText().toString()))) {
						Utility.setErrorTextValue(RegisterUser.this, v.getId(), -1);
					} else {
						Utility.setNoErrorTextValue(RegisterUser.this, v.getId());
					}
					break;
				case R.register.confirm_password:
					// Fails on a mismatch with the password field, on blank text or on fewer than
					// 5 characters.
					if(isPasswordMismatch() || !isValidName((((EditText) v).getEditableText().toString()))  || isInValidLength((((EditText)v).getEditableText().toString())) ) {
						Utility.setErrorTextValue(RegisterUser.this, v.getId(), -1);
					} else {
						Utility.setNoErrorTextValue(RegisterUser.this, v.getId());
					}
					break;
				}
			} else {
				// Hides the keyboard, records which picker was hit and opens the popup;
				// editTextClicked runs the same steps when the field is clicked.
				switch (v.getId()) {
				case R.register.security_question:
				case R.register.jobtitle_position:
				case R.register.primary_org_focus:
				case R.register.function_area:
					Utility.hideKeyBoard(RegisterUser.this,v);
					selectedModelType = v.getId();
					createDataModelForPopUpDialog();
					new PopUpDialog(RegisterUser.this, dataModel);
					break;
				}
			}
		}
	};






	boolean isMailIdMismatch() {
		String mailId = ((EditText) findViewById(R.register.email)).getEditableText().toString();
		String confMailId = ((EditText) findViewById(R.register.confirm_email)).getEditableText().toString();
		boolean  flag = true;
		if(mailId == null || confMailId == null || !mailId.trim().equalsIgnoreCase(confMailId.trim())) {
		    Utility.setErrorTextValue(RegisterUser.this, R.register.confirm_email, -1);
			flag = true;
		} else {
		   Utility.setNoErrorTextValue(RegisterUser.this, R.register.confirm_email);
		   flag = false;
		}
		
		return flag;
	}

	/**
	 * Returns true on mismatch and, as a side effect, sets or clears the confirm_password error
	 * marker.
	 */
	boolean isPasswordMismatch() {
		String password = ((EditText) findViewById(R.register.password)).getEditableText().toString();
		String confirmPassword = ((EditText) findViewById(R.register.confirm_password)).getEditableText().toString();
		boolean flag = true;
		// The password must be confirmed exactly, letter case and spaces included.
		if(password == null || confirmPassword == null || !password.equals(confirmPassword) ) {
			Utility.setErrorTextValue(RegisterUser.this, R.register.confirm_password, -1);
			flag = true;
		} else {
			Utility.setNoErrorTextValue(RegisterUser.this, R.register.confirm_password);
			flag = false;
		}
		
		return flag;
	}


	/**
	 * Repeats the picker-opening steps of the focus listener for a clicked view; ids other than
	 * the four pickers are ignored after the keyboard is hidden.
	 */
	public void editTextClicked(View v){
		Utility.hideKeyBoard(RegisterUser.this,v);
		switch (v.getId()) {
		case R.register.security_question:
		case R.register.jobtitle_position:
		case R.register.primary_org_focus:
		case R.register.function_area:
			selectedModelType = v.getId();
			createDataModelForPopUpDialog();
			new PopUpDialog(this, dataModel);
			break;
		}
	}


	private String getEditTextValue(int id){
		return ((EditText) findViewById(id)).getEditableText().toString();
	}

	/**
	 * True only for text that still has at least one character after trimming.
	 */
	private boolean isValidName(String txtValue){
		return txtValue != null && txtValue.trim().length() >= 1;
	}

	/**
	 * The pattern check runs on the untrimmed text.
	 */
	private boolean isValidEmail(String txtValue){
		return (txtValue != null &&
				txtValue.trim().length() >= 1 &&
				Utility.checkFormat(Utility.EMAIL_REG_EXP, txtValue));
	}

	/**
	 * Checks every field instead of stopping at the first failure, adding each message plus a
	 * newline, so a single dialog lists every problem. Returns true only when no message was
	 * added.
	 */
	private boolean validateRegistrationFields(){
		String value;
		boolean validated = true;
		String errorMsgs = "";
		req = new PMIRegUserReq();

		// First name is optional: blank input is stored as "" and adds no error.
		value = getEditTextValue(R.register.first_name);
		if(value != null && value.trim().length() >= 1) {
			req.firstName = value;
		} else {
		    req.firstName = ""; 
		}
		
		
		value = getEditTextValue(R.register.last_name);
		if(!isValidName(value)){
			errorMsgs += this.getString(R.string.enter_last_name)+"\n";
		}else{
			req.lastName = value;
		}

		value = getEditTextValue(R.register.email);
		// The match with confirm_email is only checked once the address itself is well formed.
		if(!isValidEmail(value)){
			errorMsgs += this.getString(R.string.enter_valid_email)+"\n";
			Utility.setErrorTextValue(this, R.register.email, -1);
		}else if (isMailIdMismatch()){
			errorMsgs += this.getString(R.string.mismatchedMailIds)+"\n";
		}else {
			req.email = value;
			Utility.setNoErrorTextValue(this, R.register.email);
		}

		value = getEditTextValue(R.register.username);
		if(!isValidName(value)){
			errorMsgs += this.getString(R.string.enter_username)+"\n";
			Utility.setErrorTextValue(this, R.register.username, -1);
		}else if (isInValidLength(value)){
			errorMsgs += this.getString(R.string.minMaxLengthForUserName)+"\n";
			Utility.setErrorTextValue(this, R.register.username, -1);
		} else {
			req.userName = value;
			Utility.setNoErrorTextValue(this, R.register.username);
		}

		// Checks run in this order: blank, then too short, then mismatch with the confirmation, so
		// only the first failure is reported.
		value = getEditTextValue(R.register.password);
		if(!isValidName(value)){
			errorMsgs += this.getString(R.string.enter_password)+"\n";
			Utility.setErrorTextValue(this, R.register.password, -1);
		}else if(isInValidLength(value)){
			errorMsgs += this.getString(R.string.minMaxLengthForPasswd)+"\n";
			Utility.setErrorTextValue(this, R.register.password, -1);
		} else if (isPasswordMismatch()) {
			errorMsgs += this.getString(R.string.mismatchedPasswords)+"\n";
		} else {
			req.password = value;
			Utility.setNoErrorTextValue(this, R.register.password);
		}

		value = getEditTextValue(R.register.security_question);
		if(!isValidName(value)){
			errorMsgs += this.getString(R.string.select_security_qstn)+"\n";
		}else{
			req.securityQuestion = value;
		}

		value = getEditTextValue(R.register.security_answer);
		if(!isValidName(value)){
			errorMsgs += this.getString(R.string.enter_securiry_ans)+"\n";
		}else{
			req.securityAnswer = value;
		}

		value = getEditTextValue(R.register.company_name);
		if(!isValidName(value)){
			errorMsgs += this.getString(R.string.enter_company_name)+"\n";
		}else{
			req.companyName = value;
		}
		
		// Starts from "" unless the field is visible and non-empty; the block below then requires
		// non-blank text whenever the field is visible.
		value = Utility.getEditViewText(this, R.register.other_jobtitle);
		if(value != null && value.length() >= 1 && findViewById(R.register.other_jobtitle).getVisibility() == View.VISIBLE) {
			req.otrJobTitle = value;
		} else {
			req.otrJobTitle = "";
		}
		

		if((findViewById(R.register.other_jobtitle).getVisibility() == View.VISIBLE)){
			value = getEditTextValue(R.register.other_jobtitle);
			if(!isValidName(value)){
				errorMsgs += this.getString(R.string.enter_job_title)+"\n";
			}else{
				req.otrJobTitle = value;
			}
		}

		// Job title is optional here: when blank, jobTitlePosition is left unset and no error is
		// added.
		value = getEditTextValue(R.register.jobtitle_position);
		if(value != null && value.trim().length() >= 1){
			req.jobTitlePosition = jobTitleKey;
		}

		value = getEditTextValue(R.register.primary_org_focus);
		if(value != null && value.trim().length() >= 1){
			// Relies on primaryOrgKey, which doneButtonClicked sets together with the field text and
			// onCreate restores when the activity is recreated.
			req.organizationFocus = Integer.parseInt(primaryOrgKey);
		}else{
			errorMsgs += this.getString(R.string.select_org_focus)+"\n";
		}

		value = getEditTextValue(R.register.function_area);
		if(value != null && value.trim().length() >= 1){
			// Sends the split key array, e.g. {"7", "5"}, not the joined string.
			req.funtionalArea = selectedfunctnAreaKey;
		}else{
			errorMsgs += this.getString(R.string.select_funct_area)+"\n";
		}

		// errorMsgs starts as "" and is only appended to, so any added message makes validation
		// fail.
		if(errorMsgs != null && errorMsgs.length() > 0){
			MessageHandler.showStringDialog(this,errorMsgs, -1);
			validated = false;
		}

		return validated;
	}

	/**
	 * Counts raw characters, spaces included; anything under 5 is invalid.
	 */
	private boolean isInValidLength(String value) {
		return (value.length() < 5);
	}

	/**
	 * The request is sent only after a fully passing validation, which also rebuilds req.
	 */
	public void onSubmit(View v){
		if(validateRegistrationFields()){
			sendRegistrationDetails();
		}
	}

	private void sendRegistrationDetails(){
		// The progress dialog shown here is hidden at the start of onResponseReceived.
		CustomProgressDialog.showProgressDialog(this,
				getResources().getString(R.string.please_wait));
		RequestManager.sendPMIRegistrationReq(this, req);
	}

	@Override
	public void doneButtonClicked(DataModel returnedDataModel) {
		// Logs the raw keys and values the popup returned.
		MLog.d("", "selectedKey = "+returnedDataModel.getSelectedKeys());
		MLog.d("", "selectedValue = "+returnedDataModel.getSelectedValues());

		// The popup result is ignored when it returns no keys or no values, so fields and keys
		// keep their previous contents.
		if(returnedDataModel.getSelectedKeys() == null ||  returnedDataModel.getSelectedValues() == null) {
	     		return;
	     	}
		switch (selectedModelType) {
		case R.register.security_question:
			((EditText) findViewById(R.register.security_question)).setText(returnedDataModel
					.getSelectedValues());
		      break;
		case R.register.jobtitle_position:
			((EditText) findViewById(R.register.jobtitle_position)).setText(returnedDataModel
					.getSelectedValues());
			jobTitleKey = returnedDataModel.getSelectedKeys();
			// Picking "Other" (any case) shows other_jobtitle; any other pick hides it, and
			// validation then skips that field.
			if(returnedDataModel.getSelectedValues().equalsIgnoreCase("other")){
				findViewById(R.register.other_jobtitle).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.register.other_jobtitle).setVisibility(View.GONE);
			}
			
			break;
			
		case R.register.primary_org_focus:
			((EditText) findViewById(R.register.primary_org_focus)).setText(returnedDataModel
					.getSelectedValues());
			primaryOrgKey = returnedDataModel.getSelectedKeys();
			break;
		case R.register.function_area:
			// multiple selections arrive joined with '~'; shown comma separated
			String selectedAreas = "";
			// E.g. values "Sales~Finance" with keys "7~5" give the text "Sales, Finance": each
			// value gets ", " appended and subSequence drops the final two characters.
			String[] keys = returnedDataModel.getSelectedKeys().split("~");
			String[] values =returnedDataModel.getSelectedValues().split("~");
			for(int index=0;index<values.length;index++){
				selectedAreas	+= values[index]+", ";
			}
			selectedfunctnAreaKey = keys;
			
			((EditText) findViewById(R.register.function_area)).setText(selectedAreas.subSequence(0, selectedAreas.length()-2));
			
			functnAreaKey = returnedDataModel.getSelectedKeys();
			break;
		}

	}

	/**
	 * Builds the list for whichever picker selectedModelType names. Job title, organization focus
	 * and functional area pass their current keys back as the preselection; security questions do
	 * not. Only functional area uses selection mode 2, matching the '~'-joined picks that
	 * doneButtonClicked splits.
	 */
	private void createDataModelForPopUpDialog() {
		dataModel = new DataModel();
		switch (selectedModelType) {
		case R.register.security_question:
			dataModel.setData(securityQuestions);
			dataModel.setKey(securityQuestionsKeys);
			dataModel.setSelectionMode(1);
			dataModel.setTitleName(getString(R.string.sec_qstns_title));
			break;
		case R.register.jobtitle_position:
			dataModel.setSelectedKeys(jobTitleKey);
			dataModel.setData(jobTitleValues);
			dataModel.setKey(jobTitleKeys);
			dataModel.setSelectionMode(1);
			dataModel.setTitleName(getString(R.string.jobTitlePosition));
			break;
		// Keys are listed in the same order as the values, so a key can differ from its position;
		// "Not Applicable" sits beside "19" and "Other" beside "18".
		case R.register.primary_org_focus:
			dataModel.setSelectedKeys(primaryOrgKey);
			dataModel.setData(primaryFocusValues);
			dataModel.setKey(primaryFocusKeys);
			dataModel.setSelectionMode(1);
			dataModel.setTitleName(getString(R.string.org_focus_title));
			break;
		case R.register.function_area:
			dataModel.setSelectedKeys(functnAreaKey);
			dataModel.setData(functionalAreaVales);
			dataModel.setKey(functionalAreaKeys);
			dataModel.setSelectionMode(2);
			dataModel.setTitleName(getString(R.string.funct_area_title));
			break;
		}
		/**
		 * No need to display search option in registration
		 */
		dataModel.setNeedSearchBox(false);
	}

	@Override
	public void cancelButtonClicked(int which_dialog) {
		// do nothing
	}

	/**
	 * After a successful registration message, the login screen is opened with the username and
	 * password held in req.
	 */
	@Override
	public void okButtonClicked(int which_action) {
		switch(which_action){
		case Constants.SUCCESSFULLY_REGISTERED:
			Utility.pushLoginScreen(this,req);
		break;
		}
		
	}

	/**
	 * The progress dialog is always hidden first. An authentication response stores the token and
	 * resends the registration request. A registration response shows the server message when
	 * isAuthorized is true, pushes the login screen on success, and otherwise shows the return
	 * message.
	 */
	@Override
	public void onResponseReceived(Object response,int category) {
		
		CustomProgressDialog.hideProgressDialog();
		if(response == null){
			MessageHandler.showMessageDialog(RegisterUser.this, "M0000", 1);
		}else{
			switch (category) {
			case Constants.PMI_AUTHENTICATION_REQ:
				PMIAuthenticationResponse pmiAutResponse = (PMIAuthenticationResponse)response;
				if(pmiAutResponse != null && pmiAutResponse.getAuthentication() != null){
					authToken = pmiAutResponse.getAuthentication().getAuthenToken();
					sendRegistrationDetails();
				}
				break;
			case Constants.PMI_REGISTRATION_RQ:
				ResponseHeader registerResponse = (ResponseHeader)response;
			    if (Utility.isAuthorized(registerResponse)) {
					MessageHandler.showStringDialog(this, registerResponse.getMessage(), 1);
				} else if (registerResponse.successfullyRegtd) {
					Utility.pushLoginScreen(this, req);
				} else {
					MessageHandler.showStringDialog(this, registerResponse.getReturnMessage().getMessage(), 0);
				}
				break;
					
				default:
					break;
			}
		}
		
	}

	/**
	 * Closing the popup without choosing changes no field and no key.
	 */
	@Override
	public void cancelButtonClicked() {
		// Do nothing
		
	}

}
