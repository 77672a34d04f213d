/*
 * Lets the user edit company name, job title and email, and sends the changes as a
 * professional-data request. onCreate prefills the form, requests the job-title list only when
 * AppState has none cached, and loads the profile photo. A save builds a fresh request, and
 * validation fills it one field at a time, stopping at the first bad field, before the request is
 * sent. The response handler reads that same request object. For the job-title picker, a DataModel
 * is built from the cached list, and doneButtonClicked writes the picked value into the form and
 * into two static fields.
 */
package com.jallalix.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.jallalix.AppState;
import com.jallalix.Config;
import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.dialog.CustomProgressDialog;
import com.jallalix.dialog.DialogListener;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.dialog.PopUpDialogListener;
import com.jallalix.imageupload.UploadActivity;
import com.jallalix.reqtype.DataModel;
import com.jallalix.reqtype.PMIProfessionalDataRequest;
import com.jallalix.reqtype.Title;
import com.jallalix.restype.JobTitles;
import com.jallalix.restype.PMIJobTitlesResponse;
import com.jallalix.restype.PMIProfileDataResponse;
import com.jallalix.utility.Utility;
import com.jallalix.webservice.RequestManager;

import java.util.Iterator;
import java.util.List;

/**
 * Edit form for company, job title and email, prefilled from the PROFILE_DATA extra. A
 * successful save copies the sent values into AppState's home response.
 */
public class PMIEditInfoActivity extends UploadActivity implements DialogListener, PopUpDialogListener {

	/**
	 * Replaced on every save; the success branch of onUiDataReceived reads its values, so it must
	 * be set before a professional-data response arrives.
	 */
	private PMIProfessionalDataRequest currentProfileReq = null;
	/**
	 * Used only to prefill the form, and may be null if the extra is missing.
	 */
	private PMIProfessionalDataRequest existProfileReq = null;
	/**
	 * Static, so it is shared by every instance of this activity; doneButtonClicked sets it and
	 * createDataModelForJobTitles reads it to preselect a title.
	 */
	private static String jobTitle = null;
	private static String jobId = null;
	private DataModel dataModelForJob;
	/**
	 * Parallel arrays: index i of each holds one job title's name, id and description.
	 */
	private String[] data, key, descrp;
	private int selectedNavigationBar = R.id.nb_jallalix_view;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_base_layout);
		setCustomTitleBar(-1);
		setProgressViewId(R.id.pmi_progress_view);
		setTryAgainViewId(R.id.pmi_try_again_view);
		View v = View.inflate(this, R.layout.pmi_edit_info, null);
		this.addUserInterfaceView(v);
		setDefaultSelectedNavigationbar(findViewById(selectedNavigationBar));
		setSlidingDrawerView(Utility.getPhotoUploadOptions());
		existProfileReq = (PMIProfessionalDataRequest) getIntent().getSerializableExtra(Constants.PROFILE_DATA);
		showUserInterFaceView();
		setDefaultValues();
		// The list is cached in AppState, so later openings skip the request once it has been
		// stored.
		if (AppState.getJobTitleList() == null) {
			RequestManager.sendPMIJobTitleReq(this);
		}
		Utility.loadImageFromUrl(this, R.id.home_profile_photo_img, Config.PMI_URL + Constants.PROFILE_IMAGE);
	}

	public void onEditPhotoClick(View v) {
		openSlidingDrawer();
	}

	public void onPhotoClick(View v) {

	}

	public void setDefaultValues() {
		if (existProfileReq != null) {
			Utility.setEditViewText(this, R.id.edit_info_company_name, existProfileReq.getCompanyName());
			Utility.setEditViewText(this, R.id.edit_info_job_titles, existProfileReq.getTitleOther());
			Utility.setEditViewText(this, R.id.edit_info_email, existProfileReq.getEmailAddress());
		}
	}

	@Override
	protected void onUiDataReceived(Object response, int reqType) {
		// Runs for every request type, before the switch.
		CustomProgressDialog.hideProgressDialog();
		switch (reqType) {
		case Constants.PMI_PROFESSIONAL_DATA_REQ:
			PMIProfileDataResponse pmiProfileRes = (PMIProfileDataResponse) response;
			if (pmiProfileRes.isSuccess()) {
				// The cached home response gets the values that were sent, not values read back
				// from the server.
				AppState.getPmiHomeResponse(this).setEmailAddress(currentProfileReq.getEmailAddress());
				AppState.getPmiHomeResponse(this).setCompany(currentProfileReq.getCompanyName());
				AppState.getPmiHomeResponse(this).setTitle(currentProfileReq.getTitleOther());
				MessageHandler.showStringDialog(this, getString(R.string.profile_update_msg), 1);
			} else {
				// A null, empty or whitespace-only server message is replaced by the default error
				// text.
				if (pmiProfileRes.getMessage() == null || pmiProfileRes.getMessage().trim().length() < 1) {
					pmiProfileRes.setMessage(Constants.EDIT_INFO_ERROR_MSG);
				}
				MessageHandler.showStringDialog(this, pmiProfileRes.getMessage(), 1);
			}
			break;
		case Constants.PMI_JOB_TITLE_REQ:
			PMIJobTitlesResponse jobTitleResponse = (PMIJobTitlesResponse) response;
			if (jobTitleResponse != null && jobTitleResponse.getList() != null) {
				AppState.setJobTitleList(jobTitleResponse.getList());
			} else {
				MLog.e("", "Empty job list");
			}

			break;
		default:
			// Request types not handled here go to the superclass handler.
			super.onUiDataReceived(response, reqType);
			break;
		}

	}

	public void onClickJobTitle(View v) {

	}

	/**
	 * Searches linearly by description, trimmed and ignoring case, and returns the id at the first
	 * match. For example, descrp {"Manager"} with key {"7"} and the value " manager " gives "7".
	 * It returns null if any array or the value is null, or if nothing matches.
	 */
	private String getCorrespondKey(String value) {
		if (data != null && key != null && descrp != null && value != null) {
			for (int i = 0; i < data.length; i++) {
				if (descrp[i].trim().equalsIgnoreCase(value.trim())) {
					MLog.d("", "matched key:" + key[i]);
					return key[i];
				}
			}
		}
		MLog.d("", "no key matched");
		return null;
	}

	private void createDataModelForJobTitles() {

		// The model is built at most once, and only after the job-title list is cached.
		if (AppState.getJobTitleList() != null && dataModelForJob == null) {
			List<JobTitles> list = AppState.getJobTitleList();
			dataModelForJob = new DataModel();
			data = new String[list.size()];
			key = new String[list.size()];
			descrp = new String[list.size()];
			Iterator<JobTitles> iterator = list.iterator();
			int i = 0;
			while (iterator.hasNext()) {
				JobTitles jobtitle = iterator.next();
				data[i] = jobtitle.getName();
				key[i] = jobtitle.getId();
				descrp[i] = jobtitle.getDescription();
				i++;
			}
			// The picker lists descriptions, not names, with ids as the keys.
			dataModelForJob.setData(descrp);
			dataModelForJob.setKey(key);
			dataModelForJob.setSelectionMode(1);
			dataModelForJob.setTitleName(getString(R.string.job_title));
			dataModelForJob.setNeedSearchBox(false);
			// Preselection looks up the static jobTitle among the descriptions; -1 (no match)
			// leaves nothing selected.
			int index = Utility.findIndexOfStringInArray(dataModelForJob.getData(), jobTitle);
			if (index != -1) {
				dataModelForJob.setSelectedKeys(dataModelForJob.getKey()[index]);
			}
		}
	}

	public void onClickSaveInformation(View v) {
		// Each save starts from a new request with an empty Title attached; the typed job title
		// goes into titleOther instead.
		currentProfileReq = new PMIProfessionalDataRequest();
		Title title = new Title();
		currentProfileReq.setTitle(title);

		if (validtaeFormData(currentProfileReq)) {
			sendUpdateProfileReq(currentProfileReq);
		} else {
			MLog.e("", "Validation failed");
		}
	}

	private void sendUpdateProfileReq(PMIProfessionalDataRequest requestObj) {
		CustomProgressDialog.showProgressDialog(this, getString(R.string.updating));
		RequestManager.sendPMIProfessionalDataReq(this, requestObj);
	}

	public boolean validtaeFormData(final PMIProfessionalDataRequest userRegistrationReq) {
		boolean status = true;
		// Checks run in the order company, then email, then job title, and a field is checked only
		// if the earlier ones passed, so at most one toast appears. For example, an empty company
		// with a bad email flags only the company.
		if (((EditText) findViewById(R.id.edit_info_company_name)).getText().toString().length() < 1) {
			Utility.setTextBoxError(this, new int[] { R.id.edit_info_company_name });
			Utility.showToast(this, R.string.enter_valid_company_name);
			status = false;
		} else {
			Utility.clearTextBoxError(this, new int[] { R.id.edit_info_company_name });
			userRegistrationReq.setCompanyName(((EditText) findViewById(R.id.edit_info_company_name)).getText().toString());

			MLog.d("", "User name filed validation sucess");
			if (((EditText) findViewById(R.id.edit_info_email)).getText().toString().length() < 1
					|| !Utility.checkFormat(Utility.EMAIL_REG_EXP, (((EditText) findViewById(R.id.edit_info_email)).getText().toString()))) {
				Utility.setTextBoxError(this, new int[] { R.id.edit_info_email });
				Utility.showToast(this, R.string.enter_valid_email);
				status = false;
			} else {
				userRegistrationReq.setEmailAddress(((EditText) findViewById(R.id.edit_info_email)).getText().toString());
				Utility.clearTextBoxError(this, new int[] { R.id.edit_info_email });
				MLog.d("", "User name filed validation sucess");
				// This local variable shadows the static jobTitle, so validation never changes the
				// static field.
				String jobTitle = Utility.getEditViewText(this, R.id.edit_info_job_titles);
				if (jobTitle == null || jobTitle.length() < 1) {
					Utility.setTextBoxError(this, new int[] { R.id.edit_info_job_titles });
					Utility.showToast(this, R.string.enter_job_title);
					status = false;
				} else {
					Utility.clearTextBoxError(this, new int[] { R.id.edit_info_job_titles });
					userRegistrationReq.setTitleOther(jobTitle);

				}
			}
		}

		// On false the request may be partly filled, but it is not sent.
		return status;
	}

	@Override
	public void okButtonClicked(int event) {

	}

	@Override
	public void cancelButtonClicked(int event) {

	}

	@Override
	public void cancelButtonClicked() {

	}

	@Override
	public void doneButtonClicked(DataModel dm) {
		MLog.d("", "selectedKey = " + dm.getSelectedKeys());
		MLog.d("", "selectedValue = " + dm.getSelectedValues());
		// The field text changes only when some key was selected.
		if (dm.getSelectedKeys() != null) {
			Utility.setButtonViewText(this, dm.getSelectedFieldId(), dm.getSelectedValues());
		}
		// For the job-title field both statics are overwritten, with null if nothing was selected.
		if (dm.getSelectedFieldId() == R.id.edit_info_job_titles) {
			jobId = dm.getSelectedKeys();
			jobTitle = dm.getSelectedValues();
		}
	}
}
