/*
 * Checks the user's answer to a security question and, on success, moves on to the new-password
 * screen. The username and question arrive as intent extras from the lookup screen. Each submit
 * sends a reset request and counts one attempt. onResponseReceived either forwards the returned
 * password or rewrites the note through changeNoteText. Once triedCount equals
 * Constants.TRYING_TIME, further submits are ignored and maxCountReached replaces the form.
 */
package com.jallalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.reqtype.ResetPasswordReq;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

public class ForgotPasswordSecurityQuestion extends Activity implements ResponseListener,DialogListener {
	/**
	 * Counts answers actually sent. It starts at 0, rises by one per request and is never reset,
	 * so it cannot pass TRYING_TIME.
	 */
	int triedCount = 0;
	String userName,pwdQstn;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.forgotpasswd_security_questn);
		Utility.setCustomTitlebar(this, -1);
		userName    = getIntent().getStringExtra(Constants.USER_NAME_KEY);
		pwdQstn 	= getIntent().getStringExtra(Constants.PWD_QUESTION_KEY);
		((TextView)findViewById(R.id.noteTxt)).setText(getResources().getString(R.string.securit_qstn_note)+"\n\n\nSecurity Question:\n"+
																																							pwdQstn+"\nSecurity Answer*:");
	}

	public void onSubmitClicked(View view) {	
		String securityAns = null;
		// An equality test is enough because triedCount moves one step at a time and stops growing
		// here; a blank answer is never counted.
		if(triedCount == Constants.TRYING_TIME)
			return;

		securityAns = ((EditText) findViewById(R.id.security_answer))
		.getEditableText().toString();

		if (securityAns != null && securityAns.trim().length() > 0)
		{
			// The count is raised before the request is sent, so it already includes this try when
			// the reply reaches changeNoteText.
			triedCount++;
			CustomProgressDialog.showProgressDialog(this, getResources().getString(R.string.please_wait));
			ResetPasswordReq passwdRq = new ResetPasswordReq();
			passwdRq.passwdAnswer = securityAns;
			passwdRq.userName = userName;
			RequestManager.sendPMIResetPasswordReq(this, passwdRq) ;
		}
		else
			MessageHandler.showStringDialog(this, getResources().getString(R.string.enterSecurtyAns), -1);
	}

	public void okButtonClicked(int requestID) {
	}

	public void cancelButtonClicked(int requestID) {
	}

	private void maxCountReached(){
		String errorTxt;
		// Utility.manipulateView receives the customerNum view and the question form's title,
		// submit button and answer field. The note then becomes a red HTML warning instead of the
		// question.
		Utility.manipulateView(this, new int[]{R.id.customerNum}, new int[]{ R.id.titleQstTxt, R.id.submit_btn, R.id.security_answer});
		errorTxt = " <font color=\"red\">" + getResources().getString(R.string.wrongAnsDouble) + "</font> ";
		Utility.setTextViewHtmlFormedText(this, R.id.noteTxt, errorTxt);
	}

	public void onResponseReceived(Object response, int requestType) {
		CustomProgressDialog.hideProgressDialog();
		
		if(response == null){
			MessageHandler.showMessageDialog(this, "M0000", 1);
			return;
		}
		
		if(requestType == Constants.RESET_PASSWORD_RQ){
			ResponseHeader resObj = (ResponseHeader)response;
			if(Utility.isAuthorized(resObj)){
				MessageHandler.showStringDialog(this, resObj.getMessage(), 1);
				return;			}
			
			// On success the server-supplied password and the username go to NewPassword; this
			// activity is not finished, so it stays beneath it.
			if(resObj.resetSuccessful){
				Intent intent = new Intent(this, NewPassword.class);
				intent.putExtra(Constants.PASSWORD_KEY, resObj.password);
				intent.putExtra(Constants.USER_NAME_KEY, userName);
				startActivity(intent);
				return;
			}
			
			changeNoteText();
			
			if(resObj.getReturnMessage() != null)
				MessageHandler.showStringDialog(this, resObj.getReturnMessage().getMessage(), -1);
		}	
	}
	
	private void changeNoteText(){
		// Example with a limit of 2: the first wrong answer leaves triedCount at 1 and shows the
		// retry note with the question repeated. The second wrong answer makes it 2 and switches
		// to maxCountReached.
		if(triedCount == Constants.TRYING_TIME)
			maxCountReached();
		else{
			String errorTxt = " <font color=\"red\">" + getResources().getString(R.string.wrongAnsSingle) + "</font> <br>" +
					"<br>Security Question:<br>" + pwdQstn + "<br>Security Answer*:";
			Utility.setTextViewHtmlFormedText(this, R.id.noteTxt, errorTxt);
		}
	}

	public void onCall(View v){
		// The tapped button's own label is passed in a one-element array to Utility.sendMail, with
		// the plain/text type and two empty text arguments.
		Utility.sendMail(this, "plain/text","", "", new String[]{((Button)v).getText().toString()});
	}
}
