package com.jallalix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.reqtype.NewPasswordReq;
import com.jallalix.reqtype.PMIRegUserReq;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

/**
 * An activity class for setting a new password.
 * Validity conditions are
 * 1. valid length
 * 2. New password must match with confirm password
 */
public class NewPassword extends Activity implements ResponseListener, DialogListener{

	private NewPasswordReq	newPasswdRQ;
	
	// Old password passed in with the launching intent
	private String oldPwd;

	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.new_password);
		Utility.setCustomTitlebar(this, -1);
		findViewById(R.id.verify_passwd).setOnFocusChangeListener(focusChanged);
		// getStringExtra returns null when the extra is absent, and that null is carried into the
		// request unchanged.
		oldPwd = getIntent().getStringExtra(Constants.PASSWORD_KEY);
		userName = getIntent().getStringExtra(Constants.USER_NAME_KEY);

	}

	/**
	 * @return boolean
	 * 		gives true, if all valid fields are filled. 
	 * 		gives false, if validation fails 
	 */
	private boolean validatePasswordFields() {
		String password = ((EditText) findViewById(R.id.new_passwd)).getEditableText().toString();
		String confirmPassword = ((EditText) findViewById(R.id.verify_passwd)).getEditableText().toString();
		boolean validated = false;

		if(password != null && confirmPassword != null){
			// Both entries must have at least 5 characters, so "abcd" is rejected with the length
			// dialog.
			if(password.length() >= Constants.MIN_LENGHT_FOR_PASSWORD && confirmPassword.length() >= Constants.MIN_LENGHT_FOR_PASSWORD) {
				// The match is exact, so "Secret1" and "secret1" do not count as equal.
				if (!password.equals(confirmPassword)) {
					MessageHandler.showStringDialog(NewPassword.this, getString(R.string.mismatchedPasswords), -1);
					((EditText) findViewById(R.id.verify_passwd)).setText("");
				}else{
					// The request is built only when validation passes, so onSaveClicked always
					// sends values taken from the fields at the moment of saving.
					newPasswdRQ = new NewPasswordReq();
					newPasswdRQ.oldPassword = oldPwd;
					newPasswdRQ.newPassword = password;
					newPasswdRQ.userName = userName;
					validated = true;
				}
			}else{
				MessageHandler.showStringDialog(NewPassword.this, getString(R.string.minMaxLengthForPasswd), -1);
			}
		}else{
			MessageHandler.showStringDialog(NewPassword.this, getString(R.string.enterValidPasswd), -1);
		}
		return validated;
	}

	View.OnFocusChangeListener focusChanged = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			/**
			 * if view is not focused, the necessary operation will take place accordingly
			 */
			if(!hasFocus){
				// Only verify_passwd is given this listener, so leaving that field runs the full
				// check and can show a dialog.
				switch (v.getId()) {
				case R.id.verify_passwd:
					validatePasswordFields();
					break;
				}
			}
		}
	};

	public void onSaveClicked(View v) {
		/**
		 * Call validation based on this, request has to be done.
		 */
		if(validatePasswordFields()) {
			/**
			 * Produces a progress dialog when submitting the request
			 */
			CustomProgressDialog.showProgressDialog(this,
					getResources().getString(R.string.please_wait));
			RequestManager.sendPMIChangePasswordReq(this, newPasswdRQ);
		}
	}

	@Override
	public void onResponseReceived(Object response,int category) {
		/**
		 * On a successful change the login screen is pushed with the new credentials.
		 */
		CustomProgressDialog.hideProgressDialog();
		// A null response shows the generic "M0000" message and skips all category handling.
		if(response == null){
			MessageHandler.showMessageDialog(NewPassword.this, "M0000", -1);
		}else{
			switch (category) {
			case Constants.CHANGE_PASSWORD_RQ:
				ResponseHeader resObj = (ResponseHeader)response;
				if (Utility.isAuthorized(resObj)) {
					MessageHandler.showStringDialog(this, resObj.getMessage(), -1);
				} else if(resObj.pwdChanged) {
					PMIRegUserReq req = new PMIRegUserReq();
					// Logs in with the username and new password from the request that was just
					// sent.
					req.userName = newPasswdRQ.userName;
					req.password = newPasswdRQ.newPassword;
					Utility.pushLoginScreen(NewPassword.this, req);
				} else {
					// When the header has no return message, no dialog is shown.
					if (resObj.getReturnMessage() != null)
						MessageHandler.showStringDialog(NewPassword.this, resObj.getReturnMessage().getMessage(), -1);
				}
				break;
				default:
					break;
			}
		}
	}

	@Override
	public void cancelButtonClicked(int which_dialog) {
		// do nothing
	}

	@Override
	public void okButtonClicked(int which_action) {
		switch(which_action) {
		// Reads newPasswdRQ, so it expects a passing validation to have built the request first.
		case Constants.RESET_PWD_SUCCESSFULL:
			PMIRegUserReq req = new PMIRegUserReq();
			req.userName = newPasswdRQ.userName;
			req.password = newPasswdRQ.newPassword;
			Utility.pushLoginScreen(this, req);
			break;
		

		}
	}






}
