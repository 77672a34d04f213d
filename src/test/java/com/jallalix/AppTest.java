package com.jallalix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalix.home.PMIHomeActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared steps of the tests: the stub server on this machine, waiting for replies, and the
 * dialogs the app shows.
 */
public abstract class AppTest {

	protected static StubServer stub;

	@BeforeClass
	public static void startStub() throws Exception {
		stub = StubServer.start();
	}

	/** Runs the main looper until the condition holds; replies arrive from a worker thread. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for the activity to start another one and answers its intent. */
	public static Intent waitForStart(Activity activity) {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Starts the activity that the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Types into the login screen and taps Log in; answers the screen that the app starts. */
	public static Intent logIn(LoginActivity login, String userName, String password) {
		((EditText) login.findViewById(R.id.username_eb)).setText(userName);
		((EditText) login.findViewById(R.id.passwort_eb)).setText(password);
		login.findViewById(R.id.logint_btn).performClick();
		return waitForStart(login);
	}

	/** Logs a new member in through the login screen and opens the home screen. */
	public static PMIHomeActivity logInNewUser(String userName) throws Exception {
		stub.addUser(userName, "secret1", userName + "@example.com");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		return open(logIn(login, userName, "secret1"));
	}

	/** Waits for a message dialog (WSDialog), closes it and answers its text. */
	public static String waitForDialogText() {
		final Dialog[] shown = new Dialog[1];
		waitFor(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && dialog.findViewById(R.id.dialog_msg_text) != null) {
					shown[0] = dialog;
				}
			}
			return shown[0] != null;
		});
		shown[0].findViewById(R.id.dialog_ok_btn).performClick();
		return ((TextView) shown[0].findViewById(R.id.dialog_msg_text)).getText().toString();
	}
}
