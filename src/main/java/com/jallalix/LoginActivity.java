/*
 * Signs the user in and sets up the session. onLoginClicked puts the entered credentials in
 * Constants and sends an authentication request. On a valid reply, onResponseReceived stores the
 * token and response, then registers the device. That second reply saves the username, may open
 * the home screen, finishes this activity and schedules a session-end alarm. The same screen
 * serves as a timeout login when started with the timeout extra, and after registration it logs in
 * by itself with the passed credentials.
 */
package com.jallalix;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.home.PMIHomeActivity;
import com.jallalix.restype.PMIAuthenticationResponse;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.restype.ReturnMessage;
import com.jallalix.sessionexpire.SessionHandler;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;
import com.jallalix.webservice.ResponseListener;

import java.util.Calendar;
import java.util.TimerTask;

public class LoginActivity extends Activity implements ResponseListener,DialogListener {

	/**
	 * Intent extra key that marks this screen as the session-timeout login; launchLogin sets it to
	 * true.
	 */
	public static final String _isLoginpageTimeout = "timeout";
	
	private boolean _isTimeOutScreen;  
	
	public boolean isFromRegistration;
	

	/**
	 * When run, opens a new LoginActivity flagged as the timeout screen.
	 */
	TimerTask launchLogin = new TimerTask() {

		@Override
		public void run() {
			MLog.d("", "run is called...............");
			Intent intent = new Intent(LoginActivity.this,LoginActivity.class);
			intent.putExtra(_isLoginpageTimeout, true);
			startActivity(intent);
		}
		
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.main_login_layout);
		
		// After registration the form is filled from the passed extras and submitted at once,
		// skipping the stored-username prefill.
		isFromRegistration = getIntent().getBooleanExtra(Constants.IS_FROM_REGISTRATION, false);
		
		if(isFromRegistration){
			loginFromRegistrationFlow();
		}else{
			// A stored username replaces Constants.USER_NAME before the prefill, so the field
			// shows the last saved name when there is one.
			String storted_user_name = Utility.getUserName(this);
			if(storted_user_name != null && storted_user_name.length() > 0){
				Constants.USER_NAME = storted_user_name;
			}
			Utility.setEditViewText(this, R.id.username_eb, Constants.USER_NAME);
			try {
				// getExtras() returns null when the intent has no extras; the resulting exception
				// is caught and _isTimeOutScreen stays false.
				_isTimeOutScreen = getIntent().getExtras().getBoolean(_isLoginpageTimeout);
				MLog.d("", "timeoutscreen:"+_isTimeOutScreen);
			}catch (Exception e) {}
		}
	}

	private void loginFromRegistrationFlow() {
		// manipulateView is called with the loader view first; the failure path in
		// onResponseReceived calls it with the order reversed.
		Utility.manipulateView(this, new int[]{R.id.login_loader_view}, new int[]{R.id.login_view});
		String username = getIntent().getStringExtra(Constants.U_NAME);
		String pwd = getIntent().getStringExtra(Constants.PWD);
		
		Utility.setEditViewText(this, R.id.username_eb, username);
		Utility.setEditViewText(this, R.id.passwort_eb, pwd);
		Utility.setTextViewText(this, R.id.loading_txt, Constants.LOGGING);
		// Submits through the normal login path. The loader view stands in for the progress
		// dialog, which onLoginClicked skips in this flow.
		onLoginClicked(findViewById(R.id.logint_btn));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Constants.setISLOGINNOTINVOKED(false,this);
		// Each return to this screen cancels the session-end alarm left by the last login, and a
		// new login schedules a fresh one.
		stopAlarm();
	}
	
	public void onBackPressed(){
		// On the timeout screen, Back sends the whole task to the background instead of closing
		// this screen.
		if(!_isTimeOutScreen)
		 super.onBackPressed();
		else
			moveTaskToBack(true);
	}
	
	public void onLoginClicked(View view) {
		String user_name  = ((EditText)findViewById(R.id.username_eb)).getText().toString();
		String password = ((EditText)findViewById(R.id.passwort_eb)).getText().toString();
		if(user_name.length() == 0 || password.length() == 0){
			MessageHandler.showErrorDialog(this, "login_error", 1);
			return;
		}
		MLog.d("", "Please wait "+getString(R.string.please_wait));
		if(!isFromRegistration){
			CustomProgressDialog.showProgressDialog(this, getResources().getString(R.string.please_wait));
		}
		
		// The credentials go into static Constants fields just before the request, which is sent
		// with a null argument.
		Constants.USER_NAME = ((EditText)findViewById(R.id.username_eb)).getText().toString();
		Constants.PASS_WORD = ((EditText)findViewById(R.id.passwort_eb)).getText().toString();
		RequestManager.sendPMIAuthenticationReq(this, null) ;
	}

	private PMIAuthenticationResponse pmiAutResponse;
	public void onResponseReceived(Object response, int requestType) {
		CustomProgressDialog.hideProgressDialog();
		if (response == null) {
			MessageHandler.showMessageDialog(this, "M0000",
					1);
		} else {
			ResponseHeader header = (ResponseHeader) response;
			// These two checks run for every request type before the switch; either one shows a
			// message and stops the flow.
			if(Utility.isAuthorized(header)){
				MessageHandler.showStringDialog(this, header.getMessage(), 1);
				return;
			}
			if(Utility.isServerReturnedError(header)){
				ReturnMessage retMsg = header.getReturnMessage();	
				MessageHandler.showStringDialog(this, retMsg.getMessage(), 1);
				return;
			}
			switch (requestType) {
			case Constants.PMI_AUTHENTICATION_REQ:
				pmiAutResponse = (PMIAuthenticationResponse) response;
				// A reply counts as a login only if the user is valid and an authentication object
				// is present. Otherwise the login error shows and the form view comes back.
				if (pmiAutResponse != null && pmiAutResponse.getIsValidUser() && pmiAutResponse.getAuthentication() != null) {
					Utility.setAuthenticationToken(LoginActivity.this, pmiAutResponse.getAuthentication().getAuthenToken());
					AppState.setPmiAuthenticationResponse(pmiAutResponse);
					Utility.setPmiObject(Constants.PMI_AUTH_RESPONSE, this, pmiAutResponse);

					if(!isFromRegistration)
						CustomProgressDialog.showProgressDialog(this, getString(R.string.please_wait));
					
					// The reply to this request, handled as REGISTER_DEVICE, completes the login.
					RequestManager.registerDeviceRequest(this, pmiAutResponse.getUserId());

				} else {
					MessageHandler.showErrorDialog(this, "login_error", 1);
					Utility.manipulateView(this, new int[]{R.id.login_view}, new int[]{R.id.login_loader_view});
					MLog.e("", "Token is empty");
				}
				break;

			case Constants.REGISTER_DEVICE:
				MLog.d("", "Successfully registered device");

				// The previously saved username is read before the new one is stored, so the two
				// can be compared below.
				String previous_user_name = null;
				String storted_user_name = Utility.getUserName(this);
				if(storted_user_name != null && storted_user_name.length() > 0){
					previous_user_name = storted_user_name;
				}
				Utility.setUserName(((EditText)findViewById(R.id.username_eb)).getText().toString(),LoginActivity.this);

				if(_isTimeOutScreen){
					String user_name = Utility.getUserName(LoginActivity.this);		
					// A null previous name never matches, so the home screen opens. The match
					// ignores case, so "Anna" after "anna" opens nothing and finish() returns the
					// user to the screen beneath.
					if(!user_name.equalsIgnoreCase(previous_user_name)){
						startHomeActivityWithClearTop();
					}
				}else{
					startHomeActivityWithClearTop();
				}

				// finish() only marks the activity for closing, so setting _isFromLogin and
				// scheduling the alarm afterwards still run.
				Constants._isFromLogin = true;
				finish();
				setAlarm();
				break;
			}
		}
	}

	private void startHomeActivityWithClearTop() {
		Intent i = new Intent(this,PMIHomeActivity.class);
		i.putExtra(PMIHomeActivity.NewScreen, true);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	private void setAlarm() {
	    Calendar cal = Calendar.getInstance();
	    // The alarm time is now plus the session length in seconds from SessionHandler. For
	    // example, a 900-second session starting at 10:00:00 fires at 10:15:00. AlarmManager.RTC
	    // does not wake a sleeping device.
	    cal.add(Calendar.SECOND, SessionHandler.getSingletonForSessionHandler().get_timeinSec());
	    //Get a PendingIntent
	    PendingIntent pendingIntent = createPendingIntent();
	    
	    // Get the AlarmManager system service
	    AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

	    //Schedule the alarm for the end of the session
	    am.set(AlarmManager.RTC, cal.getTimeInMillis(), pendingIntent);

	}

	public void loginEvents(View view) {
		// Sends each of the three recovery and sign-up links, by view id, to its own screen.
		switch (view.getId()) {
		case R.id.forgotUsername:
			startActivity(new Intent(this, ForgotUsername.class));
			break;

		case R.id.forgotPassword:
			startActivity(new Intent(this, ForgotPassword.class));
			break;
			
		case R.id.newUser:
			startActivity(new Intent(this, RegisterUser.class));
			break;
			
		}
	}
	
    /* 
    * Cancels the currently running alarm
    */
   private void stopAlarm() {
       // getBroadcast with FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same
       // action and request code, including the one setAlarm scheduled. The fresh one is then
       // cancelled too.
       createPendingIntent().cancel();
   }


	private PendingIntent createPendingIntent() {
		// setAlarm and stopAlarm both build their PendingIntent here, so their intents match.
		Intent intent = new Intent("com.jallalix.LoginActivity");
		return PendingIntent.getBroadcast(this, 12345, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	public void okButtonClicked(int requestID) {
		
	}

	public void cancelButtonClicked(int requestID) {
		
	}
	   
		private void showInputMethodPicker() {
		    // This brings up the Input Method Picker
		    InputMethodManager imeManager =
		            (InputMethodManager) getApplicationContext()
		                    .getSystemService(Context.INPUT_METHOD_SERVICE);
		    if (imeManager != null) {
		        imeManager.showInputMethodPicker();
		    } else {
		        Toast.makeText(this, "No keyboards", Toast.LENGTH_LONG).show();
		    }
		}

}
