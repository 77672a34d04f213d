/*
 * Drives the home screens under Robolectric against the stub server inherited from AppTest. Each
 * test creates a member through the stub, gives it membership or certification records, then opens
 * a fresh PMIHomeActivity and checks what the views show and which intents they start. The stub's
 * user record and HomeService.photos are read back to confirm what reached the server. Photo tests
 * must call photoDevice before any camera or gallery step, and must set MediaProvider.picked
 * before a gallery result is delivered. The last tests call Utility and the Gson response parsing
 * directly to pin the membership-card expiry rule.
 */
package com.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.jallalix.home.PMIEditInfoActivity;
import com.jallalix.home.PMIHomeActivity;
import com.jallalix.home.PMIPDFactivity;
import com.jallalix.home.RenewalActivity;
import com.jallalix.imageupload.Options;
import com.jallalix.parser.DateDeserializer;
import com.jallalix.restype.PMIHomeResponse;
import com.jallalix.utility.Utility;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.HomeService;
import stubserver.User;

/** Home jobs H1-H5 through the app's screens against the stub server, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

	/**
	 * Milliseconds in one day (24 × 60 × 60 × 1000 = 86,400,000), used to place membership dates
	 * hundreds of days before or after now.
	 */
	private static final long DAY = 86400000L;

	/** Logs a new member in and fills the record; the home screens opened next show it. */
	private static User member(String userName) throws Exception {
		// The record is filled after login but before any home screen is built, so the next
		// dashboard fetch reads these values.
		logInNewUser(userName);
		User user = stub.user(userName);
		user.firstName = "Kim";
		user.lastName = "Lee";
		user.company = "Acme";
		// jobTitle holds a code rather than text; the dashboard test expects this one shown as
		// "Program Manager".
		user.jobTitle = "5";
		return user;
	}

	/** Opens the home screen and waits for the dashboard. */
	private static ActivityController<PMIHomeActivity> homeScreen() {
		// setup() runs the activity through create, start and resume, but the dashboard fills in
		// later, so a non-empty member id is the sign that the data has arrived.
		ActivityController<PMIHomeActivity> screen = Robolectric.buildActivity(PMIHomeActivity.class).setup();
		waitFor(() -> text(screen.get(), R.id.home_member_id_tv).length() > 0);
		return screen;
	}

	/**
	 * Builds a new activity on each call, which is how tests see stub changes made after an
	 * earlier screen was opened.
	 */
	private static PMIHomeActivity home() {
		return homeScreen().get();
	}

	/**
	 * Looks the view up in the whole activity; it throws ClassCastException if the id is not a
	 * TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Looks the view up inside one row, since every certification row reuses the same view ids.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void dashboardShowsTheRecordAndTheTabsMove() throws Exception {
		User user = member("kimlee");
		// Started 400 days ago and ending 300 days ahead, so the membership is running and the
		// card arrow must show.
		Date since = new Date(System.currentTimeMillis() - 400 * DAY);
		stub.giveMembership(user, since, new Date(System.currentTimeMillis() + 300 * DAY));
		// The stub answers the certification it stored; its CertNum forms the "PMP #<number>" row
		// title. The arguments after the name give a standing of Good Standing, 12.5 PDUs earned
		// and 60 required.
		String pmp = stub.giveCertification(user, 1, "PMP", "Good Standing", 12.5f, 60).get("CertNum").getAsString();
		// With 0 required, the CAPM row takes the no-PDUs form checked below.
		stub.giveCertification(user, 2, "CAPM", "Good Standing", 0, 0);
		PMIHomeActivity home = home();
		assertEquals("Kim Lee", text(home, R.id.home_user_name_tv));
		assertEquals("Member ID: " + user.memberId, text(home, R.id.home_member_id_tv));
		assertEquals("Program Manager", text(home, R.id.home_title_content_tv));
		assertEquals("Acme", text(home, R.id.home_company_content_tv));
		assertEquals("kimlee@example.com", text(home, R.id.home_email_content_tv));
		assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(since), text(home, R.id.home_member_since_content_tv));
		assertEquals("Certification Status", text(home, R.id.home_cert_status_btn));
		LinearLayout rows = (LinearLayout) home.findViewById(R.id.home_certifivation_list_layout);
		assertEquals(2, rows.getChildCount());
		View row = rows.getChildAt(0);
		assertEquals("PMP #" + pmp, text(row, R.id.home_cert_num_tv));
		assertEquals("Good Standing", text(row, R.id.home_standing_tv));
		assertTrue(text(row, R.id.home_earn_and_expire_tv).startsWith("Started on "));
		// Both figures are printed with two decimals, so 12.5 shows as 12.50.
		assertEquals("12.50 of 60.00 Required", text(row, R.id.home_progress_bar_status_tv));
		ProgressBar bar = (ProgressBar) row.findViewById(R.id.home_progress_bar_value);
		assertEquals(60, bar.getMax());
		// The bar keeps whole numbers: 12.5 earned becomes progress 12 out of a maximum of 60.
		assertEquals(12, bar.getProgress());
		assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.no_pdus_req_txt).getVisibility());
		assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.home_progress_view).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.arrow_vie_group).getVisibility());
		// The three arrays line up by index: tab i must start screens[i] with SCREEN_TYPE extra
		// screenTypes[i]. A missing extra reads as the default 0.
		int[] tabs = { R.id.nb_events_view, R.id.nb_pdu_view, R.id.nb_jallalix_view, R.id.nb_comm_view, R.id.nb_more_view };
		String[] screens = { "events.PMIEventsSearchActivity", "communities.PMICommunitiesActivity", "home.PMIHomeActivity",
				"communities.PMICommunitiesActivity", "AboutActivity" };
		int[] screenTypes = { 0, 2, 0, 1, 1 };
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent from its own click.
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals("com.jallalix." + screens[i], next.getComponent().getClassName());
			assertEquals(screenTypes[i], next.getIntExtra(Constants.SCREEN_TYPE_INTENT_KEY, 0));
		}
		// Without a stored token the tabs are refused.
		Utility.setAuthenticationToken(home, "");
		home.findViewById(R.id.nb_events_view).performClick();
		assertEquals("Please wait for authentication token", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void editInfoSavesAndHomeShowsTheNewValues() throws Exception {
		User user = member("lana");
		PMIHomeActivity home = home();
		home.findViewById(R.id.home_edit_info_btn).performClick();
		// The save button later writes to the stub user, so the test first checks that the form
		// starts from the stored record.
		PMIEditInfoActivity edit = open(shadowOf(home).getNextStartedActivity());
		assertEquals("Program Manager", text(edit, R.id.edit_info_job_titles));
		// The job title list loads on its own after the form opens, so the test waits before
		// reading entry 2.
		waitFor(() -> AppState.getJobTitleList() != null);
		assertEquals("Director of PM/PMO", AppState.getJobTitleList().get(2).getDescription());
		((EditText) edit.findViewById(R.id.edit_info_company_name)).setText("S\u00F8ndre Nett \u00C5/S");
		((EditText) edit.findViewById(R.id.edit_info_job_titles)).setText("Scrum Lead");
		((EditText) edit.findViewById(R.id.edit_info_email)).setText("lana@globex.example");
		// The company includes non-ASCII letters, so the check that follows shows they survive the
		// request and the stub.
		edit.findViewById(R.id.edit_info_save_btn).performClick();
		assertEquals(edit.getString(R.string.profile_update_msg), waitForDialogText());
		assertEquals("S\u00F8ndre Nett \u00C5/S", user.company);
		assertEquals("lana@globex.example", user.email);
		// A fresh home screen shows the free-text title "Scrum Lead" as typed, not as a code.
		home = home();
		assertEquals("Scrum Lead", text(home, R.id.home_title_content_tv));
		assertEquals("S\u00F8ndre Nett \u00C5/S", text(home, R.id.home_company_content_tv));
		assertEquals("lana@globex.example", text(home, R.id.home_email_content_tv));
	}

	/**
	 * Stand-in for the device's media provider as the camera intent and the gallery use it: a
	 * scanned file keeps its file address, and the picked image answers its file path and contents.
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, so it is shared by every provider instance and every test. query and openFile
		 * need it set first, or they fail on a null file.
		 */
		static File picked;

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { picked.getPath() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		/**
		 * Returning true reports that the provider loaded.
		 */
		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A device with a mounted card, the app's folder (made by the splash screen) and a media provider. */
	private static void photoDevice() {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		// Mounted storage plus the app folder give the camera intent a place to write its output
		// file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Constants.APP_FOLDER).mkdirs();
	}

	/** Taps the drawer option with this text. */
	private static void option(Activity activity, String name) {
		// Each list item is an Options value matched by its view name. The click goes to child 0
		// of a row view built fresh by the adapter, where the handler sits. If no name matches,
		// nothing happens.
		ListView options = (ListView) activity.findViewById(R.id.contentLayout);
		for (int i = 0; i < options.getCount(); i++) {
			if (((Options) options.getItemAtPosition(i)).getViewName().equals(name)) {
				((ViewGroup) options.getAdapter().getView(i, null, options)).getChildAt(0).performClick();
				return;
			}
		}
	}

	/**
	 * Plays the camera: writes a photo of this colour where the app asked and hands it back. With
	 * recreated, the system recreates the screen meanwhile, as it may while the camera is open.
	 */
	private static void takePhoto(ActivityController<PMIHomeActivity> screen, int color, boolean recreated)
			throws Exception {
		option(screen.get(), "Take Photo");
		// The option starts the camera for a result, so the intent is read from the
		// started-for-result queue.
		Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		if (recreated) {
			// After recreate, screen.get() returns the new instance, so the result below goes to
			// it. That instance must still know the output path.
			screen.recreate();
		}
		// The photo goes to the path in EXTRA_OUTPUT, the Uri the app passed to the camera.
		writeImage(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
		// Delivered with request code 0 and no data intent, because the image is already in the
		// output file.
		shadowOf(screen.get()).callOnActivityResult(0, Activity.RESULT_OK, null);
	}

	private static void writeImage(File file, int color) throws Exception {
		// A 300×200 bitmap filled with one colour and saved as a JPEG at quality 90.
		Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		image.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	private static Bitmap photo(Activity activity) {
		// Child 1 of the photo container holds the ImageView; the method answers null until it has
		// a drawable.
		ImageView image = (ImageView) ((ViewGroup) activity.findViewById(R.id.home_profile_photo_img)).getChildAt(1);
		return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void takenOrChosenPhotoIsUploadedShownAndDeleted() throws Exception {
		photoDevice();
		User user = member("nina");
		PMIHomeActivity home = home();
		home.findViewById(R.id.home_profile_photo_img).performClick();
		SlidingDrawer drawer = (SlidingDrawer) home.findViewById(R.id.edit_photo_sliding_drawer);
		// Letting a second of main-looper time pass allows the drawer animation to finish before
		// its state is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(drawer.isOpened());
		// With a photo slot open, the drawer lists four options.
		assertEquals(4, ((ListView) home.findViewById(R.id.contentLayout)).getCount());
		option(home, "Cancel");
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(drawer.isOpened());
		// Runs on a new screen that is recreated while the camera is open; the upload must still
		// succeed.
		takePhoto(homeScreen(), Color.RED, true);
		assertEquals(home.getString(R.string.image_upload_success_msg), waitForDialogText());
		// The stored bytes are kept so the gallery upload can be shown to replace them.
		byte[] taken = HomeService.photos.get(user);
		PMIHomeActivity again = home();
		waitFor(() -> photo(again) != null);
		// The source is 300 wide and the shown bitmap is 100, so the app scales the photo. A red
		// channel above 200 rather than exactly 255 allows for JPEG loss.
		assertEquals(100, photo(again).getWidth());
		assertTrue(Color.red(photo(again).getPixel(0, 0)) > 200);
		option(home, "Choose Photo");
		Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// Must be set before the result is delivered, because the provider's query and openFile
		// read it.
		MediaProvider.picked = new File(Constants.APP_FOLDER, "picked.jpg");
		writeImage(MediaProvider.picked, Color.BLUE);
		// The media id in the Uri does not matter; MediaProvider answers with the picked file for
		// any Uri.
		shadowOf(home).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(home.getString(R.string.image_upload_success_msg), waitForDialogText());
		assertFalse(Arrays.equals(taken, HomeService.photos.get(user)));
		// The first tap leaves a two-item list, and tapping "Delete Photo" again in that list
		// confirms the delete.
		option(home, "Delete Photo");
		assertEquals(2, ((ListView) home.findViewById(R.id.contentLayout)).getCount());
		option(home, "Delete Photo");
		waitFor(() -> HomeService.photos.get(user) == null);
		// The photo is loaded again and nothing comes: Robolectric's bitmaps decode that as blank.
		waitFor(() -> Color.alpha(photo(home).getPixel(0, 0)) == 0);
	}

	@Test
	public void memberCardIsDownloadedAndShown() throws Exception {
		User user = member("omar");
		// A membership that started now and runs 300 more days makes the card arrow available.
		stub.giveMembership(user, new Date(), new Date(System.currentTimeMillis() + 300 * DAY));
		PMIHomeActivity home = home();
		home.findViewById(R.id.arrow_vie_group).performClick();
		// The card is downloaded before the viewer starts, so the test waits for the start rather
		// than reading the queue at once.
		Intent viewer = waitForStart(home);
		assertEquals(PMIPDFactivity.class.getName(), viewer.getComponent().getClassName());
		String file = viewer.getStringExtra("net.sf.andpdf.extra.PDFFILENAME");
		// ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text for its
		// header and the member id.
		String card = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.ISO_8859_1);
		assertTrue(card.startsWith("%PDF-") && card.contains("(Member ID: " + user.memberId + ")"));
		assertFalse(open(viewer).isFinishing());
		// The stored card opens at once.
		home.findViewById(R.id.arrow_vie_group).performClick();
		assertEquals(file, shadowOf(home).getNextStartedActivity().getStringExtra("net.sf.andpdf.extra.PDFFILENAME"));
	}

	@Test
	public void renewalShowsTheBillingPageAndComesBack() throws Exception {
		member("pia");
		PMIHomeActivity home = home();
		// performClick works on a view that is GONE, so the renewal screen can be reached here
		// even while the layout is hidden.
		assertEquals(View.GONE, home.findViewById(R.id.home_renew_layout).getVisibility());
		home.findViewById(R.id.home_renew_layout).performClick();
		RenewalActivity renewal = open(shadowOf(home).getNextStartedActivity());
		WebView web = (WebView) ((ViewGroup) renewal.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Config.PMI_RENEWAL_IP, shadowOf(web).getLastLoadedUrl());
		// The same page is fetched with the app's HTTP client to find a link the WebView would
		// follow.
		String page = EntityUtils.toString(Utility.getNewHttpClient().execute(new HttpGet(Config.PMI_RENEWAL_IP)).getEntity());
		assertTrue(page.contains("not renewed"));
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(link.find());
		// Loading the page's first link is taken over by the client (true) and closes the renewal
		// screen.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Config.PMI_RENEWAL_IP + link.group(1)));
		assertTrue(renewal.isFinishing());
	}

	@Test
	public void membershipCardShowsOnlyWhileTheMembershipRuns() throws Exception {
		User user = member("quinn");
		PMIHomeActivity home = home();
		// With no membership the card arrow is hidden and member-since is empty.
		assertEquals(View.GONE, home.findViewById(R.id.arrow_vie_group).getVisibility());
		assertEquals("", text(home, R.id.home_member_since_content_tv));
		assertEquals("Certification Status - No Certification", text(home, R.id.home_cert_status_btn));
		// Ended one day ago: member-since now shows, but the arrow stays hidden.
		stub.giveMembership(user, new Date(System.currentTimeMillis() - 400 * DAY), new Date(System.currentTimeMillis() - DAY));
		home = home();
		assertTrue(text(home, R.id.home_member_since_content_tv).length() > 0);
		assertEquals(View.GONE, home.findViewById(R.id.arrow_vie_group).getVisibility());
		// The card lasts to the very time of the expiry.
		long now = System.currentTimeMillis();
		// An expiry one minute ahead counts as active and one minute past does not.
		assertTrue(Utility.hasActiveMembershipCard(dashboard(now + 60000)));
		assertFalse(Utility.hasActiveMembershipCard(dashboard(now - 60000)));
	}

	/**
	 * Builds a response through Gson with DateDeserializer from JSON holding only MemberExpiresOn
	 * as epoch milliseconds; every other field keeps its default.
	 */
	private static PMIHomeResponse dashboard(long expiresOn) {
		return new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create()
				.fromJson("{\"MemberExpiresOn\":" + expiresOn + "}", PMIHomeResponse.class);
	}

	@Test
	public void editInfoChecksCompanyThenEmailThenJobTitle() throws Exception {
		User user = member("rita");
		PMIEditInfoActivity edit = Robolectric.buildActivity(PMIEditInfoActivity.class).setup().get();
		// Form i passes the checks before the i-th one and fails it. Row 0 fails both company and
		// email and still gets the company message. Row 1 shows that "rita@example" is refused.
		// Row 2 leaves the job title empty.
		String[][] forms = { { "", "bad", "" }, { "Globex", "rita@example", "" }, { "Globex", "rita@example.com", "" } };
		int[] messages = { R.string.enter_valid_company_name, R.string.enter_valid_email, R.string.enter_job_title };
		for (int i = 0; i < forms.length; i++) {
			((EditText) edit.findViewById(R.id.edit_info_company_name)).setText(forms[i][0]);
			((EditText) edit.findViewById(R.id.edit_info_email)).setText(forms[i][1]);
			((EditText) edit.findViewById(R.id.edit_info_job_titles)).setText(forms[i][2]);
			edit.findViewById(R.id.edit_info_save_btn).performClick();
			assertEquals(edit.getString(messages[i]), ShadowToast.getTextOfLatestToast());
			// One toast per tap, so each refused save shows exactly one message.
			assertEquals(i + 1, ShadowToast.shownToastCount());
		}
		// A condition met at once; then the company is checked to still hold the value set by
		// member(), so no refused form reached the stub.
		waitFor(() -> true);
		assertEquals("Acme", user.company);
	}

	@Test
	public void photoUploadAndDeleteFailWhenTheSessionIsGone() throws Exception {
		photoDevice();
		User user = member("sami");
		ActivityController<PMIHomeActivity> screen = homeScreen();
		PMIHomeActivity home = screen.get();
		// Holds stub's lock while removing one token entry mapped to this user, so the server no
		// longer recognises the app's session.
		synchronized (stub) {
			stub.tokens.values().remove(user);
		}
		// No recreate this time; the upload is refused and nothing is stored for the user.
		takePhoto(screen, Color.GREEN, false);
		assertEquals(home.getString(R.string.image_upload_failure_msg), waitForDialogText());
		assertNull(HomeService.photos.get(user));
		// As in the photo test, two taps open and then confirm the delete, which the server
		// refuses.
		option(home, "Delete Photo");
		option(home, "Delete Photo");
		assertEquals(home.getString(R.string.photo_del_failure_msg), waitForDialogText());
		// The member card is refused too, and nothing is opened as a card.
		home.findViewById(R.id.arrow_vie_group).performClick();
		assertEquals(home.getString(R.string.pdf_download_failed), waitForDialogText());
	}
}
