/*
 * Recovers a forgotten username from an email address through chained server requests.
 * onSubmitClicked checks the address and calls callFindUserByMailRQ. onResponseReceived handles
 * the lookup reply by building a SendUserNameReq from the first matching user and sending it
 * through sendUserNameForEmail. It handles the final reply by showing a success dialog whose OK
 * button finishes the activity. An authentication reply, if one arrives, stores authKey and userId
 * and restarts the lookup.
 */
package com.jallalix;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.reqtype.SendUserNameReq;
import com.jallalix.restype.PMIAuthenticationResponse;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

public class ForgotUsername extends Activity implements ResponseListener,DialogListener
{
	String usedMailId;
	
	/**
	 * Both stay null until an authentication response sets them; the lookup sends whatever they
	 * hold.
	 */
	String authKey,userId;
	/**
	 * Built from the lookup reply and kept in this field so sendUserNameForEmail can send it.
	 */
	SendUserNameReq mailReq;
	InputFilter filter = new InputFilter() {
        // Any space, '<', '>' or ',' in the inserted range makes the filter return "", which drops
        // the whole insertion: pasting "a b" adds nothing rather than "ab". Returning null keeps
        // the text as typed.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == ' ' || (source.charAt(i) == '>') || (source.charAt(i) == '<') || (source.charAt(i) == ',')  )
                     return "";
            }
            return null;
        }

    };
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		 setContentView(R.layout.forgot_username);
		 Utility.setCustomTitlebar(this, -1);
		((EditText)findViewById(R.id.email_text)).setFilters(new InputFilter[]{filter});
	}
	 
	  public void onSubmitClicked(View v){
		  usedMailId = ((EditText)findViewById(R.id.email_text)).getEditableText().toString();
		  
		  // The address must be non-empty and match Utility.EMAIL_REG_EXP. Otherwise the
		  // enter_valid_email dialog is shown and no request is sent.
		  if(usedMailId != null && usedMailId.length() > 0 && Utility.checkFormat(Utility.EMAIL_REG_EXP,usedMailId))
			  	callFindUserByMailRQ();
		  else
			  	MessageHandler.showStringDialog(this, getResources().getString(R.string.enter_valid_email), -1);
	}

	private void callFindUserByMailRQ() {
		CustomProgressDialog.showProgressDialog(this, getResources().getString(R.string.please_wait));
		RequestManager.sendPMIFindUserByMailReq(this, authKey, userId, usedMailId) ; 
	}

	private void sendDummyLoginDetails(){
		CustomProgressDialog.showProgressDialog(this, getResources().getString(R.string.please_wait));
		
		Constants.USER_NAME = "example_user";
		Constants.PASS_WORD = "PASSWORD_PLACEHOLDER";
		
		RequestManager.sendPMIAuthenticationReq(this, null) ;
	}

	public void okButtonClicked(int requestID) {
		// The success dialog is shown with FORGOT_USERNAME_SUCCESS as its id, so its OK ends the
		// screen. The other dialogs here use -1 or 1 and leave it open.
		if(requestID == Constants.FORGOT_USERNAME_SUCCESS)
			finish();
	}
	
	public void cancelButtonClicked(int requestID) {
		
	}

	public void onResponseReceived(Object response, int requestType) {
		CustomProgressDialog.hideProgressDialog();
		if(response == null){
			MessageHandler.showMessageDialog(this, "M0000", 1);
			return;
		}
		
		switch (requestType) {
		case Constants.PMI_AUTHENTICATION_REQ:
			
			PMIAuthenticationResponse pmiAutResponse = (PMIAuthenticationResponse) response;
			if (pmiAutResponse != null && pmiAutResponse.getAuthentication() != null) {
				authKey = pmiAutResponse.getAuthentication().getAuthenToken();
				userId = pmiAutResponse.getUserId();
				
				callFindUserByMailRQ();
			}
			
			break;

		case Constants.PMI_FIND_USER_BYMAIL_RQ:
			ResponseHeader resObj = (ResponseHeader)response;
			
			if(Utility.isAuthorized(resObj)){
				MessageHandler.showStringDialog(this, resObj.getMessage(), -1);
				return;			
				}
			
			// A null list falls through to the server's return message. An empty list, or a null
			// first entry, means the address was not found.
			if(resObj.userDataList != null){
				if(resObj.userDataList.size() == 0 || resObj.userDataList.get(0) == null){
					MessageHandler.showStringDialog(this, getString(R.string.mail_address_notfound), -1);
				}
				else{		
				// Only the first matching user is used, even if the list holds several.
				mailReq = new SendUserNameReq();
				mailReq.userName = resObj.userDataList.get(0).userName;
				mailReq.eMail = resObj.userDataList.get(0).email;

				sendUserNameForEmail();
				MLog.e("", resObj.userDataList.get(0).email+"");
				}
			}else{
				if(resObj.getReturnMessage() != null) 
					MessageHandler.showStringDialog(this, resObj.getReturnMessage().getMessage(), -1);
			}
			break;

		case Constants.PMI_SEND_USERNAME_FORMAIL_RQ:
			ResponseHeader mailResponse = (ResponseHeader)response;
			
			if(Utility.isAuthorized(mailResponse)){
				MessageHandler.showStringDialog(this, mailResponse.getMessage(), -1);
								return;
								}
			// Success needs both no return message and resultForSentMail set. If the flag is false
			// and there is no return message, no dialog appears.
			if(mailResponse.getReturnMessage() == null && 
					mailResponse.resultForSentMail){
				
				MessageHandler.showStringDialog(this, getResources().getString(R.string.checkMail), Constants.FORGOT_USERNAME_SUCCESS);
			}else
				if(mailResponse.getReturnMessage() != null)
					MessageHandler.showStringDialog(this, mailResponse.getReturnMessage().getMessage(), -1);
		}
	}

	private void sendUserNameForEmail() {
		CustomProgressDialog.showProgressDialog(this, getResources().getString(R.string.please_wait));
		RequestManager.sendPMIUsernameForMailReq(this, mailReq) ; 
	}
}
