/*
 * Drives the account screens under Robolectric: logging in, registering, recovering a user name or
 * password, session timeout and logging out. Each test puts users into the shared stub from
 * AppTest, clicks through the app's activities, and then checks both the screens (started intents,
 * dialog text, visibility) and the stub's user records that the app's requests changed. Replies
 * come from a worker thread, so every step that needs the server goes through waitFor,
 * waitForStart or waitForDialogText. Each helper opens the next activity from the intent the
 * previous one started, so the steps only work in screen order.
 */
package com.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalix.home.PMIHomeActivity;
import com.jallalix.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountService;
import stubserver.User;

/** Account jobs A2-A7 through the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

	/**
	 * setup() runs the whole start of the lifecycle, so the fields exist and can take text before
	 * the test types.
	 */
	private static LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void logInValidatesRegistersDeviceAndOpensHome() {
		// The returned record is kept so that the device id that the login stored on it can be
		// read afterwards.
		User user = stub.addUser("annie", "secret1", "annie@example.com");
		LoginActivity login = loginScreen();
		Intent home = logIn(login, "annie", "secret1");
		assertEquals(PMIHomeActivity.class.getName(), home.getComponent().getClassName());
		// The login is expected to leave the user's own id in the record's deviceId.
		assertEquals(user.userId, user.deviceId);
		// Once login hands over to home it finishes itself, so Back does not lead to it again.
		assertTrue(login.isFinishing());
	}

	@Test
	public void emptyFieldAndWrongPasswordGiveLoginError() {
		stub.addUser("bobby", "secret1", "bobby@example.com");
		// The first click leaves the password empty and the second gives a wrong one; both must
		// show the same login_error text.
		LoginActivity login = loginScreen();
		String loginError = login.getString(R.string.login_error);
		((EditText) login.findViewById(R.id.username_eb)).setText("bobby");
		login.findViewById(R.id.logint_btn).performClick();
		// waitForDialogText also presses OK, which closes this dialog before the second attempt
		// looks for a new one.
		assertEquals(loginError, waitForDialogText());
		((EditText) login.findViewById(R.id.passwort_eb)).setText("wrong1");
		login.findViewById(R.id.logint_btn).performClick();
		assertEquals(loginError, waitForDialogText());
		// A null next-started activity shows that neither failed attempt left the login screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** Picks the entry with this text in the picker that the field opens, then Done. */
	private static void pick(RegisterUser screen, int field, String... entries) {
		// editTextClicked is called with the field's view, the same entry point a tap uses; it
		// opens the picker that is read next as the latest dialog.
		screen.editTextClicked(screen.findViewById(field));
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView list = (ListView) picker.findViewById(R.id.popup_dialog_listview);
		// Each entry checks every row with equal text, so a multi-choice field gets all its
		// entries; an entry that matches no row is skipped without failing.
		for (String entry : entries) {
			for (int i = 0; i < list.getCount(); i++) {
				if (list.getItemAtPosition(i).equals(entry)) {
					list.setItemChecked(i, true);
				}
			}
		}
		// Done is pressed once, after all entries are checked, so a multi-choice field commits all
		// its rows together.
		picker.findViewById(R.id.popup_dialog_done_button).performClick();
	}

	/**
	 * Returns the controller rather than the activity, so a caller can still recreate the form
	 * before submitting.
	 */
	private static ActivityController<RegisterUser> fillRegistration(String userName) {
		ActivityController<RegisterUser> controller = Robolectric.buildActivity(RegisterUser.class).setup();
		RegisterUser screen = controller.get();
		// fields and values are parallel arrays: the value at index i goes into the field at index
		// i, so both must change together.
		int[] fields = { R.register.first_name, R.register.last_name, R.register.email, R.register.confirm_email,
				R.register.username, R.register.password, R.register.confirm_password, R.register.security_answer,
				R.register.company_name };
		// The mail address is built from userName so that each registration uses an address of its
		// own.
		String[] values = { "Cara", "Jones", userName + "@example.com", userName + "@example.com", userName,
				"secret1", "secret1", "Lincoln", "Acme" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) screen.findViewById(fields[i])).setText(values[i]);
		}
		pick(screen, R.register.security_question, "What was the name of your favorite teacher?");
		pick(screen, R.register.jobtitle_position, "Program Manager");
		pick(screen, R.register.primary_org_focus, "Energy (gas, electric, oil)");
		pick(screen, R.register.function_area, "IT or IS", "Finance");
		return controller;
	}

	@Test
	public void registerSendsPickedKeysAndLogsTheNewUserIn() throws Exception {
		// Turning the device recreates the form; the picked keys go out all the same.
		RegisterUser screen = fillRegistration("carla").recreate().get();
		screen.findViewById(R.register.submitDetails).performClick();
		// Register starts login, and login signs the new user in by itself and starts home; the
		// two waits follow that chain.
		LoginActivity login = open(waitForStart(screen));
		Intent home = waitForStart(login);
		assertEquals(PMIHomeActivity.class.getName(), home.getComponent().getClassName());
		User user = stub.user("carla");
		// The stub records what the form sent: the picked labels arrive as keys ("5" as text for
		// the job title, 5 as a number for the focus, [2, 5] for the two areas).
		assertEquals("5", user.jobTitle);
		assertEquals(5, user.organizationFocus);
		assertEquals("[2, 5]", user.functionalAreas.toString());
		// The security question, unlike the other picks, goes out as its full text.
		assertEquals("What was the name of your favorite teacher?", user.securityQuestion);
	}

	@Test
	public void registeringATakenUserNameShowsTheServersMessage() {
		stub.addUser("danny", "secret1", "danny@example.com");
		RegisterUser screen = fillRegistration("danny").get();
		screen.findViewById(R.register.submitDetails).performClick();
		// The dialog shows the server's own message text, not a string resource of the app.
		assertEquals("The user name danny is already taken.", waitForDialogText());
	}

	@Test
	public void registrationFieldChecksListEachMissingField() {
		// Only the email, a different confirm email and a user name are filled; one Submit must
		// list every failed check in a single dialog.
		RegisterUser screen = Robolectric.buildActivity(RegisterUser.class).setup().get();
		((EditText) screen.findViewById(R.register.email)).setText("eve@example.com");
		((EditText) screen.findViewById(R.register.confirm_email)).setText("eve@example.org");
		((EditText) screen.findViewById(R.register.username)).setText("eve");
		screen.findViewById(R.register.submitDetails).performClick();
		String message = waitForDialogText();
		assertTrue(message.contains(screen.getString(R.string.enter_last_name)));
		assertTrue(message.contains(screen.getString(R.string.mismatchedMailIds)));
		// The length message is expected for a three-letter user name.
		assertTrue(message.contains(screen.getString(R.string.minMaxLengthForUserName)));
		assertTrue(message.contains(screen.getString(R.string.enter_password)));
		assertTrue(message.contains(screen.getString(R.string.select_org_focus)));
		// Nothing is started, because validation stops the request before it is sent.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void forgotUserNameMailsTheUserName() {
		stub.addUser("fayes", "secret1", "fayes@example.com");
		ForgotUsername screen = Robolectric.buildActivity(ForgotUsername.class).setup().get();
		((EditText) screen.findViewById(R.id.email_text)).setText("fayes@example.com");
		// The submit handler is called directly with a null view instead of through a button.
		screen.onSubmitClicked(null);
		assertEquals(screen.getString(R.string.checkMail), waitForDialogText());
		// The stub's sentMail log keeps each mail as "address: user name".
		assertTrue(AccountService.sentMail.contains("fayes@example.com: fayes"));
		assertTrue(screen.isFinishing());
		// Success finished the first screen, so a new one is built for the unknown address.
		screen = Robolectric.buildActivity(ForgotUsername.class).setup().get();
		((EditText) screen.findViewById(R.id.email_text)).setText("nobody@example.com");
		screen.onSubmitClicked(null);
		assertEquals(screen.getString(R.string.mail_address_notfound), waitForDialogText());
	}

	/**
	 * Enters the name, waits for the intent ForgotPassword starts and builds the question screen
	 * from that intent, so the question screen gets the extras the app put there.
	 */
	private static ActivityController<ForgotPasswordSecurityQuestion> askQuestion(String userName) {
		ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
		((EditText) screen.findViewById(R.id.username_text)).setText(userName);
		screen.onSubmitClicked(null);
		return Robolectric.buildActivity(ForgotPasswordSecurityQuestion.class, waitForStart(screen)).setup();
	}

	private static void answer(ForgotPasswordSecurityQuestion screen, String answer) {
		((EditText) screen.findViewById(R.id.security_answer)).setText(answer);
		screen.findViewById(R.id.submit_btn).performClick();
	}

	@Test
	public void forgotPasswordResetsAndLogsInWithTheNewPassword() throws Exception {
		User user = stub.addUser("gusto", "secret1", "gusto@example.com");
		// Question and answer are written straight onto the stub's record after addUser.
		user.securityQuestion = "What hospital were you born in?";
		user.securityAnswer = "General";
		ForgotPasswordSecurityQuestion question = askQuestion("gusto").get();
		String note = ((TextView) question.findViewById(R.id.noteTxt)).getText().toString();
		assertTrue(note.contains("What hospital were you born in?"));
		// The lower-case answer must match the stored capitalised one, so the check ignores case.
		answer(question, "general");
		NewPassword newPassword = open(waitForStart(question));
		((EditText) newPassword.findViewById(R.id.new_passwd)).setText("better9");
		((EditText) newPassword.findViewById(R.id.verify_passwd)).setText("better9");
		newPassword.onSaveClicked(null);
		// Saving starts login, which signs in with the new password and opens home.
		LoginActivity login = open(waitForStart(newPassword));
		Intent home = waitForStart(login);
		assertEquals(PMIHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("better9", user.password);
	}

	@Test
	public void wrongAnswersWarnOnceThenShowSupport() throws Exception {
		User user = stub.addUser("halle", "secret1", "halle@example.com");
		user.securityQuestion = "What city was your mother born in?";
		user.securityAnswer = "Paris";
		ActivityController<ForgotPasswordSecurityQuestion> controller = askQuestion("halle");
		ForgotPasswordSecurityQuestion question = controller.get();
		TextView note = (TextView) question.findViewById(R.id.noteTxt);
		// The first wrong answer gives the server's message and the single-warning note.
		answer(question, "Rome");
		assertEquals("The answer is not correct.", waitForDialogText());
		assertTrue(note.getText().toString().contains(question.getString(R.string.wrongAnsSingle)));
		// Leaving the app and coming back keeps the count of wrong answers.
		controller.pause().stop().restart().start().resume();
		answer(question, "Oslo");
		waitForDialogText();
		assertTrue(note.getText().toString().contains(question.getString(R.string.wrongAnsDouble)));
		// After the second wrong answer the customer number shows and Submit is gone, so no third
		// answer can be sent; the password stays as it was.
		assertEquals(View.VISIBLE, question.findViewById(R.id.customerNum).getVisibility());
		assertEquals(View.GONE, question.findViewById(R.id.submit_btn).getVisibility());
		assertEquals("secret1", user.password);
	}

	@Test
	public void sessionTimeoutBringsTheUserBackToLogin() throws Exception {
		PMIHomeActivity home = logInNewUser("idaho");
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// The login scheduled an alarm, and its trigger must be more than 14 minutes ahead (14 ×
		// 60 × 1000 = 840000 ms).
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 14 * 60 * 1000);
		// In the foreground the receiver opens the login screen at once.
		alarm.operation.send();
		// The login start is recorded on the application's shadow, not on an activity's.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("timeout", false));
		// In the background it is remembered, and the next resume clears the credentials.
		ActivityController<PMIHomeActivity> later = Robolectric.buildActivity(PMIHomeActivity.class).setup().pause();
		alarm.operation.send();
		// The background path only sets this flag and starts nothing, so the test waits for the
		// flag.
		waitFor(() -> Constants.getISLOGINNOTINVOKED(home));
		// Resuming sees the flag, opens login with the timeout extra, clears the flag and empties
		// the token.
		later.resume();
		assertTrue(shadowOf(later.get()).getNextStartedActivity().getBooleanExtra("timeout", false));
		assertFalse(Constants.getISLOGINNOTINVOKED(home));
		assertEquals("", Utility.getAuthenticationToken(home));
	}

	@Test
	public void logOutClearsTheSessionAndOpensLogin() throws Exception {
		PMIHomeActivity home = logInNewUser("jonas");
		// Logout must start login, finish home and leave the authentication token as an empty
		// string.
		home.findViewById(R.id.home_logout_btn).performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(home.isFinishing());
		assertEquals("", Utility.getAuthenticationToken(home));
	}
}
