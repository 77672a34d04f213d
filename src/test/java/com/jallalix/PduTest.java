/*
 * Walks the PDU claim flow under Robolectric against the stub server. pduTab logs a member in,
 * gives certifications and reaches the category list. openCategory and search lead to a search
 * list, and openRow or onClickSelect lead to the claim form AtoFResultActivity. report submits the
 * form and reads the result screen, and claims() reads what PduService recorded for a user. The
 * later tests call the Utility validators, the rounding, the Category F month rules and the
 * RequestManager JSON builders directly, using a LoginActivity only as a Context.
 */
package com.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalix.communities.PMIBlogsAndEventsActivity;
import com.jallalix.communities.PMICommunitiesActivity;
import com.jallalix.home.PMIHomeActivity;
import com.jallalix.pduforms.ACategoryActivity;
import com.jallalix.pduforms.ActivityPduField;
import com.jallalix.pduforms.AtoFResultActivity;
import com.jallalix.pduforms.BtoFCategoryActivity;
import com.jallalix.pduforms.CommponentPduField;
import com.jallalix.reqtype.SubmitRQ;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import stubserver.PduService;

/** PDU jobs P1-P5 through the app's screens against the stub server, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PduTest extends AppTest {

	/**
	 * Logs a new member in, gives the certifications through the stub ("Type:CCRTypeId", in good
	 * standing unless a third part names another), opens home again so that the app reads them, and
	 * answers the PDUs tab.
	 */
	private static PMICommunitiesActivity pduTab(String userName, String... certifications) throws Exception {
		// Waits for the first load to finish before certifications are added, so only the home
		// screen opened later reads them.
		PMIHomeActivity home = logInNewUser(userName);
		waitFor(() -> home.findViewById(R.id.pmi_progress_view).getVisibility() != View.VISIBLE);
		for (String certification : certifications) {
			// Appending ":Good Standing" supplies a default third part. "PMP:1" splits to [PMP, 1,
			// Good Standing]; "PMP:1:Suspended" splits to four parts with parts[2] = Suspended.
			// Each certification gets 0 earned and 60 required.
			String[] parts = (certification + ":Good Standing").split(":");
			stub.giveCertification(stub.user(userName), Integer.parseInt(parts[1]), parts[0], parts[2], 0, 60);
		}
		// Tapping this tab starts a new home screen, which reads the certifications just given.
		home.findViewById(R.id.nb_jallalix_view).performClick();
		PMIHomeActivity again = open(shadowOf(home).getNextStartedActivity());
		waitFor(() -> again.findViewById(R.id.pmi_progress_view).getVisibility() != View.VISIBLE);
		again.findViewById(R.id.nb_pdu_view).performClick();
		return open(shadowOf(again).getNextStartedActivity());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Waits for the category rows and taps the one of this category ("Cat B:"). */
	private static <T extends Activity> T openCategory(PMICommunitiesActivity categories, String category)
			throws Exception {
		// Child 0 is the "Step 1: Category" header, so the match starts at row 1. If no row
		// matches, no activity is queued for open. The cast to T is unchecked, so a wrong type
		// fails at the caller.
		ViewGroup rows = categories.findViewById(R.id.pmi_communities_layout);
		waitFor(() -> rows.getChildCount() > 0);
		for (int i = 1; i < rows.getChildCount(); i++) {
			if (text(rows.getChildAt(i), R.id.comm_category_tv).equals(category)) {
				rows.getChildAt(i).performClick();
			}
		}
		return open(shadowOf(categories).getNextStartedActivity());
	}

	/** Types the keyword, presses Enter and answers the list once this many rows came in. */
	private static ListView search(PMIBlogsAndEventsActivity screen, String keyword, int rows) {
		EditText box = screen.findViewById(R.id.act_comp_search_box_et);
		box.setText(keyword);
		// Search runs on the Enter key, not on each change of text.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ListView list = screen.findViewById(R.id.blog_list_view);
		// Waits until exactly this many data rows are present, not counting the footer.
		waitFor(() -> rowCount(list) == rows);
		return list;
	}

	private static int rowCount(ListView list) {
		// The adapter's count includes footer views, such as the loading row, so those are
		// subtracted.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** Taps the row at this position of the search list and answers the screen it opens. */
	private static <T extends Activity> T openRow(PMIBlogsAndEventsActivity screen, ListView list, int position)
			throws Exception {
		// The row view is built fresh from the adapter and clicked directly, because Robolectric
		// does not lay out the list.
		list.getAdapter().getView(position, null, list).performClick();
		return open(shadowOf(screen).getNextStartedActivity());
	}

	private static PMIBlogsAndEventsActivity catA(String userName, String... certifications) throws Exception {
		return openCategory(pduTab(userName, certifications), "Cat A:");
	}

	/** The PDU input boxes of the claim form, in the order shown. */
	private static List<EditText> pduBoxes(AtoFResultActivity form) {
		ViewGroup fields = form.findViewById(R.id.pdu_main_layout);
		List<EditText> boxes = new ArrayList<EditText>();
		for (int i = 0; i < fields.getChildCount(); i++) {
			// Each field row holds its value box as child 1; a row built differently throws on the
			// cast.
			boxes.add((EditText) ((ViewGroup) fields.getChildAt(i)).getChildAt(1));
		}
		return boxes;
	}

	private static void check(AtoFResultActivity form, int... radioButtons) {
		for (int id : radioButtons) {
			((RadioButton) form.findViewById(id)).setChecked(true);
		}
	}

	/**
	 * Taps Report and answers the result screen once all claims are answered: its category, one
	 * "PDUs #claim id" line per claim, then the title.
	 */
	private static List<String> report(AtoFResultActivity form) throws Exception {
		// The handler is called with a null view. Report submits one claim per certification, and
		// waitForStart returns once the result screen has been started.
		form.onClickReportPduBtn(null);
		Activity result = open(waitForStart(form));
		View page = result.getWindow().getDecorView();
		ViewGroup rows = result.findViewById(R.pdu_submit_result.parentLayout);
		List<String> texts = new ArrayList<String>();
		texts.add(text(page, R.pdu_submit_result.categoryTitleValue));
		// Row 0 is skipped. Each later row joins child 0 (type and PDUs) and child 1 (claim id)
		// as, for example, "PMP : 7.0 #<id>".
		for (int i = 1; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			texts.add(((TextView) row.getChildAt(0)).getText() + " #" + ((TextView) row.getChildAt(1)).getText());
		}
		texts.add(text(page, R.pdu_submit_result.activityTitle) + " " + text(page, R.pdu_submit_result.activityTitleValue));
		return texts;
	}

	/** The claims the stub recorded for this user. */
	private static List<JsonObject> claims(String userName) {
		// Keeps the claims of this user in the order the stub recorded them, which is the order
		// the form submitted them.
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject claim : PduService.claims) {
			if (claim.get("Username").getAsString().equals(userName)) {
				found.add(claim);
			}
		}
		return found;
	}

	@Test
	public void pduTabListsEveryCategory() throws Exception {
		PMICommunitiesActivity screen = pduTab("pduann", "PMP:1");
		ViewGroup rows = screen.findViewById(R.id.pmi_communities_layout);
		waitFor(() -> rows.getChildCount() > 0);
		assertEquals("Step 1: Category", ((TextView) rows.getChildAt(0)).getText().toString());
		// One header and six category rows, from "Cat A:" to "Cat F:".
		assertEquals(7, rows.getChildCount());
		assertEquals("Cat A:", text(rows.getChildAt(1), R.id.comm_category_tv));
		assertEquals("Courses by registered providers", text(rows.getChildAt(1), R.id.comm_content_tv));
		assertEquals("Cat F:", text(rows.getChildAt(6), R.id.comm_category_tv));
		assertEquals("Working as a practitioner", text(rows.getChildAt(6), R.id.comm_content_tv));
	}

	@Test
	public void uncertifiedAndCapmOnlyMembersGetTheirPanels() throws Exception {
		// A member with no certification gets the reporting-center panel. One with only CAPM gets
		// the CAPM renewal panel, and the category view is hidden.
		PMICommunitiesActivity screen = pduTab("pdubob");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.non_certifyUsers).getVisibility());
		assertTrue(text(screen.getWindow().getDecorView(), R.id.header_text).startsWith("PMI reporting center"));
		screen = pduTab("pducal", "CAPM:2");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.non_certifyUsers).getVisibility());
		assertTrue(text(screen.getWindow().getDecorView(), R.id.header_text).startsWith("Renewal information for CAPM"));
		assertEquals(View.GONE, screen.findViewById(R.id.base_root_view).getVisibility());
	}

	@Test
	public void activitySearchPagesAndComponentSearchFinds() throws Exception {
		PMIBlogsAndEventsActivity screen = catA("pducyd", "PMP:1");
		// The first page of "risk" results holds 10 rows.
		ListView list = search(screen, "risk", 10);
		assertEquals("Risk planning", text(list.getAdapter().getView(0, null, list), R.id.act_comp_name_tv));
		// Scrolling to the last row loads the next page, bringing the total to 12. A second scroll
		// hides the footer and adds nothing, which marks the end.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> rowCount(list) == 12);
		// The provider line joins the label, number and name with tabs.
		assertEquals("Pro#\tP2001\tNorthwind Training",
				text(list.getAdapter().getView(11, null, list), R.id.act_com_prov_name_no_tv));
		list.setSelection(list.getCount() - 1);
		waitFor(() -> screen.findViewById(R.id.footer_view).getVisibility() == View.GONE);
		assertEquals(12, rowCount(list));
		screen.findViewById(R.id.events_child_tab_view).performClick();
		// On the components tab, "meeting: agile" gives two rows, and row 1 is C3002.
		ListView components = search(screen, "meeting: agile", 2);
		assertEquals("C3002", text(components.getAdapter().getView(1, null, components), R.id.act_com_id_tv));
	}

	@Test
	public void activityClaimReportsEachCertificationAndListsClaimIds() throws Exception {
		PMIBlogsAndEventsActivity screen = catA("pdudee", "PMP:1", "PMI-RMP:4");
		ACategoryActivity summary = openRow(screen, search(screen, "A1001", 1), 0);
		View page = summary.getWindow().getDecorView();
		assertEquals("Risk planning", text(page, R.id.acategory_activity_name_tv));
		assertEquals("A1001", text(page, R.id.acategory_activity_no_tv));
		assertEquals("P2001", text(page, R.id.acategory_provider_no_tv));
		// The summary lists PDUs for three certification types, although the member holds only PMP
		// and PMI-RMP.
		assertEquals("PMP/PgMP\u00AE: 7.00\nPMI-RMP\u00AE: 7.00\nPMI-SP\u00AE: 3.50",
				text(page, R.id.acategory_pdu_tv).trim());
		summary.onClickSelect(null);
		AtoFResultActivity form = open(waitForStart(summary));
		List<EditText> boxes = pduBoxes(form);
		// The form shows one box per certification held: box 0 for PMP and box 1 for PMI-RMP.
		assertEquals(2, boxes.size());
		// 3.3 is rounded to the nearest quarter and reported as 3.25; box 0 is left as the form
		// filled it and reports 7.0.
		boxes.get(1).setText("3.3");
		// As the claim assertions show, objective 1 sends "Strongly agree" and satisfaction 2
		// sends "Satisfied".
		check(form, R.id.a_f_stated_obj_1, R.id.a_f_satisfation_obj_2, R.id.a_f_agree_rb);
		List<String> rows = report(form);
		List<JsonObject> claims = claims("pdudee");
		assertEquals(Arrays.asList("Cat A:Courses by registered providers",
				"PMP : 7.0 #" + claims.get(0).get("ClaimId").getAsString(),
				"PMI-RMP : 3.25 #" + claims.get(1).get("ClaimId").getAsString(), "Activity title Risk planning"), rows);
		assertEquals("RegisteredProviderPDUClaimMessage:#Pmi.EnterpriseFramework.Business.PDUClaims",
				claims.get(1).get("__type").getAsString());
		// The second claim is the PMI-RMP one: its CCRType is the 4 given as "PMI-RMP:4", and
		// category A is sent as 30.
		assertEquals(30, claims.get(1).get("PDUCategory").getAsInt());
		assertEquals(4, claims.get(1).get("CCRType").getAsInt());
		assertEquals("Satisfied", claims.get(1).get("ProviderSatisfaction").getAsString());
		assertEquals("Strongly agree", claims.get(1).get("CourseMetObjectives").getAsString());
	}

	/** Sets a date through the form's date picker, as the user picks it. */
	private static void pickDate(AtoFResultActivity form, int button, Calendar date) {
		// The click on the button opens a DatePickerDialog. updateDate takes a 0-based month,
		// which matches Calendar.MONTH, and the main looper is idled so the date listener runs
		// after the positive button.
		form.onClick(form.findViewById(button));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void claimFormChecksShowTheirMessagesAndSendNothing() throws Exception {
		PMIBlogsAndEventsActivity screen = catA("pdueve", "PMP:1");
		ACategoryActivity summary = openRow(screen, search(screen, "A1001", 1), 0);
		summary.onClickSelect(null);
		AtoFResultActivity form = open(waitForStart(summary));
		EditText box = pduBoxes(form).get(0);
		// The checks run in a fixed order, each shown only once the earlier ones pass; consent
		// comes first.
		form.onClickReportPduBtn(null);
		assertEquals("Consent is required to submit this record.", waitForDialogText());
		check(form, R.id.a_f_agree_rb);
		// 8 is above the PMP maximum of 7, so the message shows and the box is clamped to "7.0".
		box.setText("8");
		form.onClickReportPduBtn(null);
		assertEquals("PMP/PgMP Value must be in the range 0.25 to 7.0  Values are entered in steps of 0.25.",
				waitForDialogText());
		assertEquals("7.0", box.getText().toString());
		form.onClickReportPduBtn(null);
		assertEquals("You must state how much you agree/disagree with the above statement.", waitForDialogText());
		check(form, R.id.a_f_stated_obj_3);
		form.onClickReportPduBtn(null);
		assertEquals("You must state how satisfied you are with this provider.", waitForDialogText());
		check(form, R.id.a_f_satisfation_obj_3);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// A finish on the start's day passes, whatever time of day each holds.
		pickDate(form, R.id.a_f_date_finished_date_btn, Calendar.getInstance());
		assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		pickDate(form, R.id.a_f_started_date_btn, yesterday);
		pickDate(form, R.id.a_f_date_finished_date_btn, yesterday);
		// Moving the start to today puts it after yesterday's finish, and Report refuses the form.
		pickDate(form, R.id.a_f_started_date_btn, Calendar.getInstance());
		form.onClickReportPduBtn(null);
		assertTrue(waitForDialogText()
				.startsWith("You have selected an invalid start date that occurs after the finish date."));
		// No claim was recorded and no activity was started, so every refusal above stopped before
		// sending.
		assertTrue(claims("pdueve").isEmpty());
		assertNull(shadowOf(form).peekNextStartedActivity());
	}

	@Test
	public void componentClaimReportsTheComponent() throws Exception {
		PMIBlogsAndEventsActivity screen = catA("pdufin", "PMP:1");
		screen.findViewById(R.id.events_child_tab_view).performClick();
		// A component row opens the claim form directly, without the summary screen.
		AtoFResultActivity form = openRow(screen, search(screen, "agile", 2), 0);
		((EditText) form.findViewById(R.id.a_f_activity_txt_box)).setText("Estimating night");
		((EditText) form.findViewById(R.id.a_f_meeting_no_txt_box)).setText("M-17");
		pduBoxes(form).get(0).setText("1.5");
		check(form, R.id.a_f_agree_rb);
		List<String> rows = report(form);
		JsonObject claim = claims("pdufin").get(0);
		// The component result has no "Cat A:" prefix on its category line, and its title line
		// reads "Component name" followed by the component.
		assertEquals(Arrays.asList("Courses by registered providers", "PMP : 1.5 #" + claim.get("ClaimId").getAsString(),
				"Component name Chapter meeting: agile estimating"), rows);
		assertEquals("ComponentProviderPDUClaimMessage:#Pmi.EnterpriseFramework.Business.PDUClaims",
				claim.get("__type").getAsString());
		assertEquals("C3001", claim.get("ActivityNumber").getAsString());
		// Components are sent as category 36, with the typed meeting number and activity title.
		assertEquals(36, claim.get("PDUCategory").getAsInt());
		assertEquals("M-17", claim.get("MeetingNumber").getAsString());
		assertEquals("Estimating night", claim.get("ActivityTitle").getAsString());
	}

	/** In a locale that writes decimals with a comma, the hours still read back as a number. */
	@Test
	@Config(qualifiers = "de-rDE")
	public void categoryBtoFClaimSendsProviderCountryAndHours() throws Exception {
		BtoFCategoryActivity screen = openCategory(pduTab("pdugil", "PMP:1", "PMI-SP:3"), "Cat B:");
		EditText hours = screen.findViewById(R.id.pdu_hours_completed);
		// In the de-DE locale, 4.1 is rounded on Enter to the nearest quarter and written as
		// "4.00" with a point.
		hours.setText("4.1");
		hours.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("4.00", hours.getText().toString());
		int[] fields = { R.id.pdu_pgm_title_et, R.id.pdu_provider_name_et, R.id.pdu_street_address_et, R.id.pdu_city_et,
				R.id.pdu_state_ed, R.id.pdu_zipcod_ed };
		String[] values = { "Leading change", "Fabrikam School", "1 Rue de la Paix", "Paris", "IDF", "75002" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) screen.findViewById(fields[i])).setText(values[i]);
		}
		screen.findViewById(R.id.pdu_country_et).performClick();
		// The country list is in a dialog shown later, so the test waits until the dialog is up
		// and holds its list.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.popup_dialog_listview) != null);
		ListView countries = ShadowDialog.getLatestDialog().findViewById(R.id.popup_dialog_listview);
		// Entry 1 is France, which fills the field with "France" and sends ProviderCountryCode3
		// "FRA".
		countries.setItemChecked(1, true);
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_dialog_done_button).performClick();
		assertEquals("France", ((EditText) screen.findViewById(R.id.pdu_country_et)).getText().toString());
		screen.onSubmit(null);
		AtoFResultActivity form = open(waitForStart(screen));
		List<EditText> boxes = pduBoxes(form);
		boxes.get(0).setText("4");
		boxes.get(1).setText("2");
		check(form, R.id.a_f_agree_rb);
		List<String> rows = report(form);
		List<JsonObject> claims = claims("pdugil");
		assertEquals(Arrays.asList("Cat B:Continuing education", "PMP : 4.0 #" + claims.get(0).get("ClaimId").getAsString(),
				"PMI-SP : 2.0 #" + claims.get(1).get("ClaimId").getAsString(), "Program title Leading change"), rows);
		JsonObject claim = claims.get(1);
		assertEquals("NonRegisteredProviderPDUClaimMessage:#Pmi.EnterpriseFramework.Business.PDUClaims",
				claim.get("__type").getAsString());
		// Category B is sent as 31; the hours typed before the form become the SDL resource's
		// Hours of 4.
		assertEquals(31, claim.get("PDUCategory").getAsInt());
		assertEquals("FRA", claim.get("ProviderCountryCode3").getAsString());
		assertEquals(4, claim.getAsJsonArray("SDLResources").get(0).getAsJsonObject().get("Hours").getAsInt());
		assertEquals("Fabrikam School", claim.get("ProviderName").getAsString());
	}

	@Test
	public void refusedClaimShowsTheServersReason() throws Exception {
		// A suspended PMP is refused by the server; its reason is shown, and no claim is recorded.
		PMIBlogsAndEventsActivity screen = catA("pduhal", "PMP:1:Suspended");
		ACategoryActivity summary = openRow(screen, search(screen, "A1001", 1), 0);
		summary.onClickSelect(null);
		AtoFResultActivity form = open(waitForStart(summary));
		check(form, R.id.a_f_stated_obj_1, R.id.a_f_satisfation_obj_1, R.id.a_f_agree_rb);
		form.onClickReportPduBtn(null);
		assertEquals("The PMP certification is not in good standing.", waitForDialogText());
		assertTrue(claims("pduhal").isEmpty());
	}

	@Test
	public void roundingGoesToQuartersAndHoursStayInRange() {
		LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText box = new EditText(host);
		// Rounds to the nearest quarter: 3.3/0.25 = 13.2 becomes 13, giving 3.25; 3.4 gives 13.6,
		// then 14, giving 3.5; 0.1 gives 0.4, then 0, giving "0.0".
		String[][] rounded = { { "3.3", "3.25" }, { "3.4", "3.5" }, { "2", "2.0" }, { "0.1", "0.0" } };
		for (String[] entry : rounded) {
			box.setText(entry[0]);
			Utility.appround(box);
			assertEquals(entry[1], box.getText().toString());
		}
		// The value is rounded first and then checked against 0.25..500. 500.1 rounds to 500.00
		// and passes. 500.2 rounds to 500.25 and is refused, as is 0.1, which rounds to 0; a
		// refusal answers "" and shows "Invalid range".
		assertEquals("3.25", Utility.validateHoursCompleted(host, "3.3", 0.25f, 500f));
		assertEquals("500.00", Utility.validateHoursCompleted(host, "500.1", 0.25f, 500f));
		assertEquals("", Utility.validateHoursCompleted(host, "500.2", 0.25f, 500f));
		assertEquals("Invalid range", waitForDialogText());
		assertEquals("", Utility.validateHoursCompleted(host, "0.1", 0.25f, 500f));
		assertEquals("Invalid range", waitForDialogText());
	}

	@Test
	public void activityPduFieldChecksItsRange() {
		LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ActivityPduField field = new ActivityPduField(host);
		field.getPduText().setText("PMI-SP");
		field.setMinValue(0.25f);
		field.setMaxValue(3.5f);
		ArrayList<ActivityPduField> fields = new ArrayList<ActivityPduField>(Arrays.asList(field));
		EditText box = field.getPduValueText();
		String range = "PMI-SP Value must be in the range 0.25 to 3.5  Values are entered in steps of 0.25.";
		// Empty text and 0.2 both get the range message. Non-numeric text gets its own message,
		// and the box keeps the text as typed.
		String[][] refused = { { "", range }, { "0.2", range }, { "abc", host.getString(R.string.pduValue_Error_c_a) } };
		for (String[] entry : refused) {
			box.setText(entry[0]);
			assertFalse(Utility.activityPduFielValidate(host, fields));
			assertEquals(entry[1], waitForDialogText());
		}
		assertEquals("abc", box.getText().toString());
		// A keyboard action without a key event is not a search.
		box.onEditorAction(EditorInfo.IME_ACTION_GO);
		// 3.4 is accepted and rewritten to the nearest quarter, 3.5.
		box.setText("3.4");
		assertTrue(Utility.activityPduFielValidate(host, fields));
		assertEquals("3.5", box.getText().toString());
	}

	private static CommponentPduField componentField(Activity host, String type, float max, String value) {
		CommponentPduField field = new CommponentPduField(host);
		field.getPduText().setText(type);
		field.setMin(0.25f);
		field.setMax(max);
		field.getPduValueText().setText(value);
		return field;
	}

	@Test
	public void pmpValueCapsTheOtherComponentFields() {
		LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// PMP is 1 and PMI-SP is 1.5, each with a maximum of 2. The PMP value caps the other
		// fields, so PMI-SP is refused with "Max value for PMI-SP is 1.0".
		CommponentPduField pmp = componentField(host, "PMP/PgMP", 2f, "1");
		CommponentPduField sp = componentField(host, "PMI-SP", 2f, "1.5");
		ArrayList<CommponentPduField> fields = new ArrayList<CommponentPduField>(Arrays.asList(pmp, sp));
		assertFalse(Utility.commponentPduValidate(host, fields));
		assertEquals("Max value for PMI-SP is 1.0", waitForDialogText());
		// 0.1 is below the field's own minimum, and the message quotes the field maximum of 2.0,
		// not the cap.
		sp.getPduValueText().setText("0.1");
		assertFalse(Utility.commponentPduValidate(host, fields));
		assertEquals("PMI-SP Value must be in the range 0.25 to 2.0  Values are entered in steps of 0.25.",
				waitForDialogText());
		// 0.6 is rounded to 0.5, which fits under both the cap and the range.
		sp.getPduValueText().setText("0.6");
		assertTrue(Utility.commponentPduValidate(host, fields));
		assertEquals("0.5", sp.getPduValueText().getText().toString());
		// With the PMP maximum at 0, the PMP value is reported as missing even though the box
		// still holds 1.
		pmp.setMax(0f);
		assertFalse(Utility.commponentPduValidate(host, fields));
		assertEquals("Please Enter the PMP/PgMP Value", waitForDialogText());
	}

	@Test
	public void categoryFPdusStepByMonthsPerCertification() {
		// PMP gives 0 below 6 months, 5 for 6 to 12 months, 10 for 13 to 24 and 15 at 25. PMI-SP,
		// PMI-ACP and PMI-RMP give half as much (2.5, 5, 7.5), CAPM gives -1, and "PMP/PgMP"
		// counts as PMP.
		Object[][] cases = { { "PMP", 5, 0.0 }, { "PMP/PgMP", 6, 5.0 }, { "PMP", 12, 5.0 }, { "PMP", 13, 10.0 },
				{ "PMP", 24, 10.0 }, { "PMP", 25, 15.0 }, { "PMI-SP", 6, 2.5 }, { "PMI-ACP", 13, 5.0 },
				{ "PMI-RMP", 25, 7.5 }, { "CAPM", 25, -1.0 } };
		for (Object[] entry : cases) {
			assertEquals(entry[0] + " " + entry[1], (Double) entry[2],
					Utility.getPDUvalue((String) entry[0], (Integer) entry[1]), 0);
		}
	}

	@Test
	public void categoryFRangeIndexStepsByWholeMonths() {
		// Measured from 15 January 2024, the index is 1 from 15 August 2024 (14 August is still
		// 0), 2 from 15 March 2025 and 3 from 15 March 2026. The message shows the month 1-based.
		int[][] ends = { { 2024, Calendar.JULY, 15, 0 }, { 2024, Calendar.AUGUST, 14, 0 }, { 2024, Calendar.AUGUST, 15, 1 },
				{ 2025, Calendar.FEBRUARY, 15, 1 }, { 2025, Calendar.MARCH, 15, 2 }, { 2026, Calendar.FEBRUARY, 15, 2 },
				{ 2026, Calendar.MARCH, 15, 3 } };
		for (int[] end : ends) {
			assertEquals(end[0] + "-" + (end[1] + 1) + "-" + end[2], end[3], Utility.getFixedValueBasedOnDateForCategoryF(
					new GregorianCalendar(2024, Calendar.JANUARY, 15).getTime(),
					new GregorianCalendar(end[0], end[1], end[2]).getTime()));
		}
	}

	@Test
	public void claimBodiesCarryTheKeysOfTheirType() {
		SubmitRQ claim = new SubmitRQ();
		claim.type = "Claim";
		claim.activityTitle = "Say \"hi\"";
		claim.pDUQuantity = 2.5f;
		claim.pduCategory = 31;
		claim.cCRType = 3;
		claim.hoursComltd = 4;
		claim.providerCountryCode = "FRA";
		// The three builders are fed the same SubmitRQ, so the key sets below show which fields
		// each claim type carries.
		JsonObject catA = JsonParser.parseString(RequestManager.contructJsonStringForCatA(claim)).getAsJsonObject();
		JsonObject component = JsonParser.parseString(RequestManager.contructJsonStringForComponents(claim))
				.getAsJsonObject();
		JsonObject catBtoF = JsonParser.parseString(RequestManager.contructJsonStringForCatBTOF(claim)).getAsJsonObject();
		// keySet keeps the order of the JSON text, so these comparisons also fix the order in
		// which each builder writes its keys.
		assertEquals("[__type, StartDate, ProviderSatisfaction, EarnedDate, CourseMetObjectives, ProviderNumber, "
				+ "ActivityNumber, CertificantLastName, PDUCategory, CCRType, PDUQuantity, CertificantFirstName]",
				catA.keySet().toString());
		assertEquals("[__type, PDUQuantity, EarnedDate, ProviderNumber, ActivityNumber, ActivityTitle, PDUCategory, "
				+ "CCRType, StartDate, MeetingNumber]", component.keySet().toString());
		assertEquals("[__type, CertificantFirstName, ProviderName, ProviderCity, ProviderState, StartDate, "
				+ "ProviderPostalCode, ActivityTitle, ProviderCountryCode3, SDLResources, ProviderAddress1, "
				+ "CertificantLastName, EarnedDate, PDUCategory, PDUQuantity, CCRType]", catBtoF.keySet().toString());
		assertEquals(2.5, catA.get("PDUQuantity").getAsDouble(), 0);
		assertEquals(3, component.get("CCRType").getAsInt());
		// The escaped quotes in the title survive the builder as real quotes.
		assertEquals("Say \"hi\"", component.get("ActivityTitle").getAsString());
		// An unset meeting number arrives as the text "null", not as JSON null.
		assertEquals("null", component.get("MeetingNumber").getAsString());
		assertEquals("FRA", catBtoF.get("ProviderCountryCode3").getAsString());
		// hoursComltd becomes a single SDL resource holding the whole number 4.
		assertEquals("{\"Resource\":\"Hours Completed: Category B - F\",\"Hours\":4}",
				catBtoF.getAsJsonArray("SDLResources").get(0).toString());
	}
}
