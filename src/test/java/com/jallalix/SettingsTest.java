/*
 * Each test logs in a fresh user through the app's own screens under Robolectric, then moves on by
 * clicking a view or menu item and opening the activity that click starts. Requests go to the stub
 * server, and the tests read its lastHost (as host:port) and its tokens map to see which host the
 * app called and which token it was given. The server choice outlives a test, so the @After hook
 * resets it after every test.
 */
package com.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallalix.home.PMIHomeActivity;
import com.jallalix.settings.PMIDevSettingActivity;
import com.jallalix.utility.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** About page and developer settings (S1-S2) through the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

	/** Config's addresses outlive the test: later tests expect the production hosts. */
	@After
	public void backToProduction() {
		// BPRODUCTION_SERVER is also the production row's position in the server chooser (see the
		// checked-position asserts), so the choice is set by index.
		Utility.setServerURL(Constants.BPRODUCTION_SERVER);
	}

	/** Opens the developer settings from the screen's options menu, as the window does. */
	private static PMIDevSettingActivity openSettings(Activity screen) throws Exception {
		// Robolectric shows no real options menu, so the screen fills a RoboMenu itself, and the
		// item is then selected as a tap on the options panel would select it.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.id_0));
		return open(waitForStart(screen));
	}

	/** Taps the Home tab and waits until the new home screen's request reaches this host. */
	private static void reloadHomeAndExpect(PMIHomeActivity home, String host) throws Exception {
		home.findViewById(R.id.nb_jallalix_view).performClick();
		open(waitForStart(home));
		// Home's request can land after the screen opens, so lastHost is polled until it names the
		// host rather than checked once.
		waitFor(() -> host.equals(stub.lastHost));
	}

	@Test
	public void aboutShowsThePageWithTheVersion() throws Exception {
		PMIHomeActivity home = logInNewUser("abbey");
		home.findViewById(R.id.nb_more_view).performClick();
		AboutActivity about = open(waitForStart(home));
		String url = shadowOf((WebView) about.findViewById(R.id.about_web_view)).getLastLoadedUrl();
		String page = new String(Files.readAllBytes(Paths.get(url.substring("file://".length()))), "UTF-8");
		assertTrue(page.contains("<title>About</title>\n</head>") && page.contains("<p>Version 1.0</p>"));
		assertFalse(page.contains("##VERSION##"));
	}

	@Test
	public void choosingBetaSendsLaterRequestsToStaging() throws Exception {
		PMIHomeActivity home = logInNewUser("betty");
		PMIDevSettingActivity settings = openSettings(home);
		settings.onClick(null);
		AlertDialog servers = (AlertDialog) ShadowDialog.getLatestDialog();
		// The chooser starts on production, the position the @After hook restores.
		assertEquals(Constants.BPRODUCTION_SERVER, servers.getListView().getCheckedItemPosition());
		shadowOf(servers).clickOnItem(Constants.BETA_SERVER);
		// Signing in again goes through the staging sign-in host, then home reads the staging service.
		home.findViewById(R.id.home_logout_btn).performClick();
		LoginActivity login = open(shadowOf(home).getNextStartedActivity());
		Intent next = logIn(login, "betty", "secret1");
		// This is checked before next is opened, since home's own request would then replace
		// lastHost with the mobile service host.
		assertEquals("sso.staging.service.example:443", stub.lastHost);
		open(next);
		waitFor(() -> "mobilesvc.staging.service.example:443".equals(stub.lastHost));
		settings.onClick(null);
		servers = (AlertDialog) ShadowDialog.getLatestDialog();
		// Reopening the chooser shows beta still checked, so the choice outlived the sign-out and
		// the new sign-in.
		assertEquals(Constants.BETA_SERVER, servers.getListView().getCheckedItemPosition());
	}

	@Test
	public void mockServerThenBackToTheChosenServer() throws Exception {
		PMIHomeActivity home = logInNewUser("mocky");
		PMIDevSettingActivity settings = openSettings(home);
		settings.findViewById(R.id.mock_server).performClick();
		reloadHomeAndExpect(home, "localhost:443");
		// The settings screen stays alive behind home, so its views can still be clicked; this
		// switch leaves the mock and goes back to the production mobile host.
		settings.findViewById(R.id.pmi_server).performClick();
		reloadHomeAndExpect(home, "mobilesvc.service.example:443");
	}

	@Test
	public void refreshTokenShowsTheNewTokenOnTheButton() throws Exception {
		PMIHomeActivity home = logInNewUser("tokyo");
		String oldToken = Utility.getAuthenticationToken(home);
		PMIDevSettingActivity settings = openSettings(home);
		TextView button = (TextView) settings.findViewById(R.id.tokent_btn);
		button.performClick();
		assertEquals("Token Update Sucessfully", waitForDialogText());
		// The button's text becomes the new token, so matching it against the stored token and the
		// stub's token map shows the refresh reached the server and was saved for this user.
		String token = button.getText().toString();
		assertFalse(token.equals(oldToken));
		assertEquals(token, Utility.getAuthenticationToken(settings));
		assertEquals("tokyo", stub.tokens.get(token).userName);
	}
}
