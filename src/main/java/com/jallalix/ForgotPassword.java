/*
 * Starts password recovery by sending the entered username to the server and, when an account
 * comes back, opening the security-question screen with its question. onSubmitClicked checks the
 * input and calls callGetUserRQ. RequestManager then calls onResponseReceived with a request-type
 * code, and that code selects the branch.
 */
package com.jallalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.reqtype.GetUserReq;
import com.jallalix.restype.PMIAuthenticationResponse;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

public class ForgotPassword extends Activity implements ResponseListener,DialogListener

{

	/**
	 * authKey and userId are set only by an authentication response; until one arrives, authKey
	 * stays null and is forwarded as null.
	 */
	String userName,authKey,userId;
	
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		 setContentView(R.layout.forgot_password);
		 Utility.setCustomTitlebar(this, -1);
	 }
	 
	 public void onSubmitClicked(View v){
		 userName  = ((EditText)findViewById(R.id.username_text)).getEditableText().toString();
		 
		 	// An empty field shows the enterUsername prompt, and nothing is sent.
		 	if(userName != null && userName.length() > 0)
		 		callGetUserRQ();
		 	else
		 		MessageHandler.showStringDialog(this, getResources().getString(R.string.enterUsername),-1);
	 }

	private void callGetUserRQ() {
		// This progress dialog is hidden at the top of onResponseReceived, whatever the reply.
		CustomProgressDialog.showProgressDialog(this, getResources().getString(R.string.please_wait));
		GetUserReq userRQ = new GetUserReq();
		userRQ.userName = userName;
		RequestManager.sendPMIGetUserReq(this, userRQ) ;
	}

	public void onResponseReceived(Object response, int requestType) {
		CustomProgressDialog.hideProgressDialog();
		if(response != null)
		{
			ResponseHeader resObj = null;
			
			switch (requestType) {
			case Constants.PMI_AUTHENTICATION_REQ:
				
				PMIAuthenticationResponse pmiAutResponse = (PMIAuthenticationResponse) response;
				if (pmiAutResponse != null && pmiAutResponse.getAuthentication() != null) {
					authKey = pmiAutResponse.getAuthentication().getAuthenToken();
					userId = pmiAutResponse.getUserId();
					
					// After the token is stored the lookup is sent again, so an authentication
					// reply always leads to a fresh get-user request.
					callGetUserRQ();
				}
				
				break;

			case Constants.PMI_GET_USER_RQ:
				resObj = (ResponseHeader)response;
				// When Utility.isAuthorized reports true, the server's message is shown and no
				// navigation happens.
				if(Utility.isAuthorized(resObj))
				{
					MessageHandler.showStringDialog(this, resObj.getMessage(), -1);
					return;
				}
				// A non-null userName in the reply counts as a found account; its question, the
				// stored authKey and the returned name go to the next screen.
				if(resObj.userName != null)
				{
					Intent intent = new Intent(this, ForgotPasswordSecurityQuestion.class);
					intent.putExtra(Constants.PWD_QUESTION_KEY, resObj.userQuestion);
					intent.putExtra(Constants.AUTH_KEY, authKey);
					intent.putExtra(Constants.USER_NAME_KEY, resObj.userName);
					startActivity(intent);
				}else if(resObj.getReturnMessage() != null){
				  MessageHandler.showStringDialog(this, resObj.getReturnMessage().getMessage(), -1);
				}else{
					MessageHandler.showStringDialog(this, getString(R.string.no_errorAndUsers_return), -1);
				}
				break;
			}
		}
		else
		{
			// A null response shows the fixed M0000 message dialog and skips every branch.
			MessageHandler.showMessageDialog(this, "M0000", 1);
		}		
	}

	public void okButtonClicked(int requestID) {
		
	}
	
	public void cancelButtonClicked(int requestID) {
		
	}
}
