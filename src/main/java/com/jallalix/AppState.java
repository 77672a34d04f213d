/*
 * Keeps app-wide state in static fields that last as long as the process: job titles, a countries
 * response, the chosen category and its id, and the authentication and home responses. The two
 * response getters take an Activity so that, when the cached field is null, they restore the
 * object through Utility.getPmiObject under a Constants key, cache it through the setter and
 * return it.
 */
package com.jallalix;

import android.app.Activity;
import android.app.Application;

import com.jallalix.restype.JobTitles;
import com.jallalix.restype.PMIAuthenticationResponse;
import com.jallalix.restype.PMIHomeResponse;
import com.jallalix.restype.PMIPDUActivityResponse;
import com.jallalix.utility.Utility;

import java.util.List;

/**
 * 
 * @Description:Provide access to 
 * PMIAuthenticationResponse,PMIHomeResponse
 *
 */
public class AppState extends Application {

	private static List<JobTitles> jobTitleList;
	public static PMIPDUActivityResponse countriesResponse;
	public static String Category;
	public static String Cat_Id;
	private static PMIAuthenticationResponse pmiAuthenticationResponse;
	private static PMIHomeResponse pmiHomeResponse;

	public static List<JobTitles> getJobTitleList() {
		return jobTitleList;
	}

	public static void setJobTitleList(List<JobTitles> jobTitleList) {
		AppState.jobTitleList = jobTitleList;
	}
	
	
	public static PMIAuthenticationResponse getPmiAuthenticationResponse(
			Activity activity) {
		// A null result leaves the field null, so the next call tries again; an object of another
		// type makes the cast throw ClassCastException.
		if (pmiAuthenticationResponse == null) {
			Object object = Utility.getPmiObject(Constants.PMI_AUTH_RESPONSE,
					activity);
			setPmiAuthenticationResponse((PMIAuthenticationResponse) object);
		}
		return pmiAuthenticationResponse;
	}

	public static void setPmiAuthenticationResponse(
			PMIAuthenticationResponse pmiAuthenticationResponse) {
		AppState.pmiAuthenticationResponse = pmiAuthenticationResponse;
	}
	
	
	public static PMIHomeResponse getPmiHomeResponse(Activity activity) {
		if (pmiHomeResponse == null) {
			Object object = Utility.getPmiObject(Constants.PMI_HOME_RESPONSE,
					activity);
			setPmiHomeResponse((PMIHomeResponse) object);
		}
		return pmiHomeResponse;
	}

	public static void setPmiHomeResponse(PMIHomeResponse pmiHomeResponse) {
		AppState.pmiHomeResponse = pmiHomeResponse;
	}

	
}
