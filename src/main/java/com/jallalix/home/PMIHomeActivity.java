/*
 * Shows the member home screen and keeps it filled with profile data. On creation, or on a new
 * intent with NewScreen set to true, it builds the layout, shows a progress view and asks
 * RequestManager for home data. onUiDataReceived then fills in the profile and one row per
 * certification, stores the response in AppState and preferences, and writes the member card PDF
 * paths into Constants from the member ID. onIdCardClicked uses those paths to open a cached card
 * or download it. onRestart repaints edited fields and requests again unless the inherited request
 * flag says a request is pending.
 */
package com.jallalix.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalix.AppState;
import com.jallalix.Config;
import com.jallalix.Constants;
import com.jallalix.LoginActivity;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.imageupload.UploadActivity;
import com.jallalix.reqtype.PMIProfessionalDataRequest;
import com.jallalix.restype.Certifications;
import com.jallalix.restype.PMIHomeResponse;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.PDFDownloader;
import com.jallalix.webservice.RequestManager;

import java.io.File;
import java.util.List;

public class PMIHomeActivity extends UploadActivity {

	/**
	 * Extra key read in onNewIntent; when true the whole screen is rebuilt and the home data
	 * requested again.
	 */
	public static final String NewScreen = "newscreen";
	/**
	 * Latest home response; it stays null until PMI_HOME_REQ arrives, and pushEditInfo only logs
	 * while it is null.
	 */
	private PMIHomeResponse pmiresponse;

	private int selectedNavigationBar = R.id.nb_jallalix_view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MLog.e("", "onCreate");
		setMyContentView();

	}

	/**
	 * The content view must be set before the progress, try-again and drawer views are looked up
	 * by id. The request flag is set before sending so that onRestart does not send a second
	 * request.
	 */
	private void setMyContentView() {
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		View view = View.inflate(this, R.layout.pmi_home_layout, null);
		addUserInterfaceView(view);
		setDefaultSelectedNavigationbar(findViewById(selectedNavigationBar));
		setSlidingDrawerView(Utility.getPhotoUploadOptions());

		showProgressView();
		setRequestSent(true);
		RequestManager.sendPMIHomeScreenReq(this, null);
	}

	public void onPhotoClick(View view) {
		openSlidingDrawer();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MLog.e("", "onNewIntent");
		try {
			// An intent without extras makes getExtras() return null; the NullPointerException is
			// caught below and the screen is left as is. A missing key reads as false.
			Boolean isNewScreen = intent.getExtras().getBoolean(NewScreen);
			MLog.d("", "timeoutscreen:" + isNewScreen);
			if (isNewScreen) {
				setMyContentView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the internal file first, then the external one, and downloads only when neither
	 * exists. The paths name this member's card only after PMI_HOME_REQ has been handled.
	 */
	public void onIdCardClicked(View view) {
		File file = getBaseContext().getFileStreamPath(
				Constants.INTERNAL_PDF_FILE_PATH);
		File sdcard_file = new File(Constants.PDF_FILE_PATH
				+ Constants.PDF_FILE_NAME);

		if (file.exists()) {
			Utility.openpdf(this);
		} else if (sdcard_file.exists()) {
			Utility.openSdCardpdf(this);
		} else {
			CustomProgressDialog
					.showProgressDialog(this, "Downloading...");
			new PDFDownloader(this, null)
					.execute(Config.PMI_URL + Constants.PDF_URL);
		}
	}

	/**
	 * Credentials are cleared before leaving. CLEAR_TOP removes the activities above an existing
	 * LoginActivity instead of stacking a new one on top.
	 */
	public void onLogoutClicked(View view) {
		Utility.clearUserCredential(this);
		finish();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	/**
	 * Empties both stored responses in preferences and AppState and sets the auth token to an
	 * empty string.
	 */
	public static void clearUserCredential(Activity activity) {
		Utility.setPmiObject(Constants.PMI_AUTH_RESPONSE, activity, null);
		Utility.setPmiObject(Constants.PMI_HOME_RESPONSE, activity, null);

		AppState.setPmiAuthenticationResponse(null);
		AppState.setPmiHomeResponse(null);
		Utility.setAuthenticationToken(activity, "");

	}

	public void onEditInfoClicked(View view) {
		pushEditInfo(0, null);
	}

	/**
	 * type 1 also passes a photo URI, and uri must then be non-null; any other type sends only the
	 * profile data.
	 */
	public void pushEditInfo(int type, Uri uri) {
		if (pmiresponse != null) {
			Intent intent = new Intent(this, PMIEditInfoActivity.class);
			intent.putExtra(Constants.PROFILE_DATA, createObjectForEditInfo());
			if (type == 1) {
				intent.putExtra(Constants.IMG_URI, uri.toString());
			}
			startActivity(intent);
		} else {
			MLog.e("", "Profile response is null");
		}
	}

	/**
	 * Only company, title and email go to the edit screen, all taken from the last home response.
	 */
	private PMIProfessionalDataRequest createObjectForEditInfo() {
		PMIProfessionalDataRequest req = new PMIProfessionalDataRequest();
		req.setCompanyName(pmiresponse.getCompany());
		req.setTitleOther(pmiresponse.getTitle());
		req.setEmailAddress(pmiresponse.getEmailAddress());
		return req;
	}

	@Override
	public void onTryAgainClicked(View view) {
		super.onTryAgainClicked(view);
	}

	@Override
	protected void onUiDataReceived(Object obj, int request) {

		switch (request) {
		case Constants.PMI_HOME_REQ:
			// A null result shows the "Profile response is empty" dialog and leaves the screen as
			// it was.
			pmiresponse = (PMIHomeResponse) obj;
			if (pmiresponse != null) {
				setPMIHomeScreenContent(pmiresponse);

				AppState.setPmiHomeResponse(pmiresponse);
				// Example: member ID 123 gives the internal name "123.pdf", the folder "<external
				// storage>/123" and the file name "/123.pdf", so the external card is "<external
				// storage>/123/123.pdf".
				Constants.INTERNAL_PDF_FILE_PATH = AppState
						.getPmiHomeResponse(this).getMemberID() + ".pdf";

				Constants.PDF_FILE_PATH = Environment
						.getExternalStorageDirectory()
						+ "/"
						+ AppState.getPmiHomeResponse(this).getMemberID();
				Constants.PDF_FILE_NAME = "/"
						+ AppState.getPmiHomeResponse(this).getMemberID()
						+ ".pdf";

				MLog.d("", Constants.PDF_FILE_PATH);
				Utility.setPmiObject(Constants.PMI_HOME_RESPONSE, this,
						pmiresponse);

				showUserInterFaceView();
				// Only right after a login are the member card files removed, so the next ID card
				// tap downloads a fresh copy.
				if (Constants._isFromLogin) {
					// a fresh login removes any member card cached from before
					File file = getBaseContext().getFileStreamPath(
							Constants.INTERNAL_PDF_FILE_PATH);
					if (file != null) {
						if (file.exists()) {
							file.delete();
						}
					}
					File sdcard_file = new File(Constants.PDF_FILE_PATH
							+ Constants.PDF_FILE_NAME);
					MLog.d("", "Sdcard file path: " + sdcard_file);
					if (sdcard_file != null) {
						if (sdcard_file.exists()) {
							Boolean isdeleted = sdcard_file.delete();
							MLog.d("", "Sdcard File Deleted " + isdeleted);
						}
					}
					// The folder is removed after the file, because File.delete fails on a
					// directory that still has entries.
					File sdcardFolder = new File(Constants.PDF_FILE_PATH);
					if (sdcardFolder != null) {
						if (sdcardFolder.exists()) {
							Boolean isdeleted = sdcardFolder.delete();
							MLog.d("", "Sdcard Folder Deleted " + isdeleted);
						}
					}

				}
				// Reset on every successful response, so later refreshes keep the cached card.
				Constants._isFromLogin = false;
			} else {
				MessageHandler.showStringDialog(this,
						"Profile response is empty", -1);
			}
			break;

		default:
			super.onUiDataReceived(obj, request);
			break;
		}
	}

	public void invokeRenewPage(View view) {

		Intent intent = new Intent(PMIHomeActivity.this, RenewalActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void setPMIHomeScreenContent(PMIHomeResponse pmiresponse) {

		findViewById(R.id.home_renew_layout).setVisibility(View.GONE);

		// Profile Photo
		Utility.loadImageFromUrl(this, R.id.home_profile_photo_img,
				Config.PMI_URL + Constants.PROFILE_IMAGE);

		// User Name
		Utility.setTextViewText(
				this,
				R.id.home_user_name_tv,
				pmiresponse.getFirstName() + " " + pmiresponse.getLastName());

		// Member ID
		Utility.setTextViewText(this, R.id.home_member_id_tv,
				"Member ID: " + pmiresponse.getMemberID());

		// Title
		Utility.setTextViewText(this, R.id.home_title_content_tv,
				pmiresponse.getTitle());

		// Company
		Utility.setTextViewText(this, R.id.home_company_content_tv,
				pmiresponse.getCompany());

		// Email Address
		Utility.setTextViewText(this, R.id.home_email_content_tv,
				pmiresponse.getEmailAddress());
		// Member Since
		String date = "";
		// If formatting fails the date stays "", so the row shows blank rather than stopping the
		// rest of the screen.
		try {
			date = Utility.setDateFormat(pmiresponse.getMemberSince(),
					Constants.DATE_FORMAT_FOR_HOME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utility.setTextViewText(this, R.id.home_member_since_content_tv, date);

		// A null or empty list only changes the button label and leaves the certification list
		// layout untouched.
		if ((pmiresponse.getCertificationsList()) != null
				&& pmiresponse.getCertificationsList().size() > 0) {
			Utility.setTextViewText(this, R.id.home_cert_status_btn,
					"Certification Status");
			List<Certifications> list = pmiresponse.getCertificationsList();
			addCertificationView(list);
		} else {
			Utility.setTextViewText(this, R.id.home_cert_status_btn,
					"Certification Status - No Certification");
		}

		// The arrow group is shown only when a member-since date exists and
		// Utility.hasActiveMembershipCard accepts the response.
		if (!(pmiresponse.getMemberSince() == null)
				&& Utility.hasActiveMembershipCard(pmiresponse)) {
			findViewById(R.id.arrow_vie_group).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.arrow_vie_group).setVisibility(View.GONE);
		}

	}

	public void addCertificationView(List<Certifications> list) {

		LinearLayout certLayout = ((LinearLayout) findViewById(R.id.home_certifivation_list_layout));

		// Removing the old rows first keeps a refresh from duplicating them.
		certLayout.removeAllViews();

		for (int i = 0; i < list.size(); i++) {
			View certView = View.inflate(this, R.layout.pmi_home_lv_content,
					null);
			Certifications cert = list.get(i);
			String str = "";
			str = cert.getType() + " #" + cert.getCertnum();
			setTextViewtext(certView, R.id.home_cert_num_tv, str);
			str = cert.getStanding();
			setTextViewtext(certView, R.id.home_standing_tv, str);
			str = "Started on "
					+ Utility.setDateFormat(cert.getEarnedOn(), Constants.DATE_FORMAT_FOR_HOME);
			str = str
					+ " | Expires on "
					+ Utility.setDateFormat(cert.getExpiresOn(),
							Constants.DATE_FORMAT_FOR_HOME);
			setTextViewtext(certView, R.id.home_earn_and_expire_tv, str);
			((LinearLayout) findViewById(R.id.home_certifivation_list_layout))
					.addView(certView);

			// Example: 12.5 applied of 35 required shows "12.50 of 35.00 Required".
			float min = cert.getPdusApplied();
			float max = cert.getpDUsRequired();
			str = String.format("%.2f", min) + " of "
					+ String.format("%.2f", max) + " Required";
			setTextViewtext(certView, R.id.home_progress_bar_status_tv, str);
			setProgressValue(certView, R.id.home_progress_bar_value, min, max);
		}

	}

	public void setTextViewtext(View view, int res, String setText) {

		((TextView) view.findViewById(res)).setText(setText);

	}

	/**
	 * ProgressBar takes ints, so the floats are truncated: 12.5 of 35 becomes progress 12 of max
	 * 35. Only when both are exactly zero is the bar hidden along with its labels, and the
	 * no_pdus_req_txt view shown instead.
	 */
	public void setProgressValue(View view, int res, float min, float max) {

		((ProgressBar) view.findViewById(res)).setMax((int) max);
		((ProgressBar) view.findViewById(res)).setProgress((int) min);
		if ((min == 0.0) && (max == 0.0)) {
			view.findViewById(res).setVisibility(View.GONE);
			view.findViewById(R.id.home_progress_view).setVisibility(View.GONE);
			view.findViewById(R.id.home_pb_tv).setVisibility(View.GONE);
			view.findViewById(R.id.no_pdus_req_txt).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Repaints the photo and the three editable fields from AppState's copy rather than from
	 * pmiresponse.
	 */
	private void pasteEditedContent() {

		// Profile Photo
		Utility.loadImageFromUrl(this, R.id.home_profile_photo_img,
				Config.PMI_URL + Constants.PROFILE_IMAGE);

		if ((AppState.getPmiHomeResponse(this)) != null) {

			// Title
			Utility.setTextViewText(this, R.id.home_title_content_tv,
					AppState.getPmiHomeResponse(this).getTitle());

			// Company
			Utility.setTextViewText(this, R.id.home_company_content_tv,
					AppState.getPmiHomeResponse(this).getCompany());

			// Email Address
			Utility.setTextViewText(this, R.id.home_email_content_tv,
					AppState.getPmiHomeResponse(this).getEmailAddress());
		} else {
			MLog.e("", "Profile response is null");
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// UploadActivity sets the flag before opening the camera or gallery, so coming back from
		// them does not trigger a refresh here. Upload and delete results clear it again.
		if (!isRequestSent()) {
			pasteEditedContent();
			setRequestSent(true);
			RequestManager.sendPMIHomeScreenReq(PMIHomeActivity.this, null);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs Utility.deleteJallaLixFiles each time this screen is destroyed.
		Utility.deleteJallaLixFiles();
	}

}
