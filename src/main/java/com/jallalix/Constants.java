/*
 * Gathers app-wide constants: server addresses per environment, service path segments, request
 * codes, intent, preference and storage keys, UI strings, date formats and limits. It also holds
 * some mutable state: credential strings, flags and file paths in non-final static fields, a
 * foreground flag behind synchronized accessors, and a login-not-invoked flag persisted in
 * SharedPreferences so it outlives the process. Several int groups reuse values (ABOUT,
 * BLOG_EVENT, COMMUNITIES and PMI_FOLLOW are all 1), so a code is unique only within its own
 * group.
 */
package com.jallalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * This class will have all the constants that used through out the app
 * 
 * 
 */
public class Constants {
public static final String SELECTED_CREDNTIAL = "SELECTED_CREDNTIAL";
public static final String SELECTED_SERVER_TAG = "SELECTED_SERVER_TAG";

	/****************************** Server addresses *************************/
	public static final String QA_PMI_AUTHENTICATION_URL = "https://sso.qa.service.example:443/services/external/validateuser/";
	/**
	 * Each environment has an authentication URL made of its sso host plus PMI_VALIDATE_USER, a
	 * renewal host and a service host, all on port 443.
	 */
	public static final String QA_PMI_RENEWAL_IP = "https://mobile.qa.service.example:443";
	public static final String QA_PMI_URL = "https://mobilesvc.qa.service.example:443";
	
	public static final String BETA_PMI_AUTHENTICATION_URL = "https://sso.staging.service.example:443/services/external/validateuser/";
	public static final String BETA_PMI_RENEWAL_IP = "https://mobile.staging.service.example:443";
	public static final String BETA_PMI_URL = "https://mobilesvc.staging.service.example:443";
	
	
	public static final String PROD_PMI_AUTHENTICATION_URL = "https://sso.service.example:443/services/external/validateuser/";
	public static final String PROD_PMI_RENEWAL_IP = "https://mobile.service.example:443";
	public static final String PROD_PMI_URL = "https://mobilesvc.service.example:443";

	/** The mock server: the stub on this machine, for all three addresses. */
	public static final String MOCK_SERVER_URL = "https://localhost:443";
	

	
	/**
	 * Matches optional digits, an optional dot, then at least one digit: '12', '7.5' and '.5'
	 * match in full, while '5.' does not.
	 */
	public static final String SP_REG_EXPRESSION = "\\d*\\.?\\d+";

	public static final String REDIRECTION_TO_APP_URL = "/back_to_app";
	public static final String PWD_QUESTION_KEY = "PWD_QUESTION";
	public static final String PASSWORD_KEY = "PWD";
	/**
	 * Non-final statics: null until assigned, shared by all code in the process and gone when it
	 * ends.
	 */
	public static String USER_NAME;
	public static String PASS_WORD;
	public static final String USER_NAME_KEY = "USER_NAME";
	public static final String PWD = "PWD";
	public static final String U_NAME = "U_NAME";
	
	/**
	 * The value 13 here coincides with RESET_PWD_SUCCESSFULL and PMI_PDU_COMPONENTS_REQ, so these
	 * must not share one switch.
	 */
	public static final int JOB_TITLE_KEY_FOR_OTHERS = 13;
	public static final String OTHER_TXT = "Oth";
	public static final String JOB_DESCRIPTION = "Other";
	// POST URL's
	public static final String PMI_PDU = "pdu";
	public static final String PMI_PDU_SUBMITT = "submit";
	public static final String PMI_ADD_COMMENT = "addcomment";
	public static final String PMI_FOLLOW_COMMENTS = "subscribe";
	public static final String PMI_UNFOLLOW_COMMENTS = "unsubscribe";
	public static final String PMI_COMMUNITY = "/community";
	public static final String PMI_DASHBOARD = "/dashboard";
	public static final String PMI_ACTIVITIES = "activities";
	public static final String PMI_SEARCH = "search";
	public static final String PMI_JOB_TITLES = "jobtitles";
	
	
	/**
	 * Mutable flag, false until set and never persisted.
	 */
	public static boolean _isFromLogin;
	public static final String IS_FROM_REGISTRATION = "IS_FROM_REGISTRATION";
	public static final int IMAGE_HEIGHT = 100;
	public static final int IMAGE_WIDTH = 100;
	public static final int SAMPLE_SIZE = 6;
	/**
	 * Name of the preferences file that setISLOGINNOTINVOKED and getISLOGINNOTINVOKED use.
	 */
	public static final String SHAREDPREFERENCE = "com.jallalix.SharedPreferences";
	public static final String PMI_SHAR_PREF_FILE = "PMI_PROP_FILE";
	public static final String LOGGING = "Logging in.. please wait";
	public static final String KEY_STORE_PWD = "KEY_STORE_PASSWORD_PLACEHOLDER";
	/**
	 * Synchronized static methods lock on Constants.class, so reads and writes of ISAPPFOREGROUND
	 * from different threads are serialized.
	 */
	public static synchronized void setISAPPFOREGROUND(boolean iSAPPFOREGROUND) {
		ISAPPFOREGROUND = iSAPPFOREGROUND;
	}

	public static synchronized boolean isISAPPFOREGROUND() {
		return ISAPPFOREGROUND;
	}
	/**
	 * Stores the flag under FOREGROUNDKEY with commit(), which writes synchronously and whose
	 * result is dropped; a null Boolean throws NullPointerException when unboxed.
	 */
	public static void setISLOGINNOTINVOKED(Boolean isLoginNotInvoked,Context act){
		SharedPreferences prefs = act.getSharedPreferences(
			      SHAREDPREFERENCE, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(FOREGROUNDKEY , isLoginNotInvoked).commit();
	}
	/**
	 * Returns false when the key was never written.
	 */
	public static Boolean getISLOGINNOTINVOKED(Context act){
		SharedPreferences prefs = act.getSharedPreferences(
					      SHAREDPREFERENCE, Context.MODE_PRIVATE);
		return prefs.getBoolean(FOREGROUNDKEY, false);
	}
	
	/**
	 * Lives only in memory and starts false in each process; the value persisted under
	 * FOREGROUNDKEY is the login-not-invoked flag, not this one.
	 */
	private static Boolean ISAPPFOREGROUND = false;
	/**
	 * Result codes 11, 12 and 13 are distinct from each other; CROP_PHOTO also uses 11.
	 */
	public static final int SUCCESSFULLY_REGISTERED = 11;
	public static final int RESET_PWD_SUCCESSFULL = 13;
	public static final int FORGOT_USERNAME_SUCCESS = 12;
	public static final float MAX_HOURS_F = 8760;
	public static final float MAX_HOURS_B_E = 500;
	public static final long PHOTO_SIZE = 1468006;

	// for handler
	public static int HIDE_PROGRESS_BAR = 77;

	/**
	 * Photo action codes 0 to 5; TAKE_PHOTO, CHOOSE_PHOTO, ALERT_DELETE_PHOTO and CANCEL_PHOTO
	 * equal the indexes of their labels in OPTIONS.
	 */
	public static final int ALERT_DELETE_PHOTO = 2;
	public static final int CHOOSE_PHOTO = 1;
	public static final int TAKE_PHOTO = 0;
	public static final int CANCEL_PHOTO = 3;
	public static final int CONFIRM_DELETE = 4;
	public static final int CANCEL_DELETE = 5;

	public static final String CANCEL_DELETE_PHOTO_TXT = "Cancel";
	public static final String DELETE_PHOTO_TXT = "Delete Photo";
	public static final String UPLOAD_PHOTO = "/profile/profileimage";
	public static final int CROP_PHOTO = 11;
	public static final String IMG_URI = "img";
	/**
	 * Built once when the class loads, from the external storage directory at that moment; the
	 * path ends with the value of PDF_FILE_NAME.
	 */
	public static String PDF_FILE_PATH = Environment
			.getExternalStorageDirectory() + "/mem_card.pdf";
	public static String PDF_FILE_NAME = "/mem_card.pdf";
	public static String INTERNAL_PDF_FILE_PATH = "id_card.pdf";
	public static final String FINAL_IMAGE = "pmi_user_photo.jpg";
	/**
	 * Also fixed at class load, joined with File.separator.
	 */
	public static final String APP_FOLDER = Environment
			.getExternalStorageDirectory() + File.separator + "JallaLix";

	public static final boolean IS_NEED_CROP = false;
	/**
	 * Key under which the login-not-invoked flag is stored.
	 */
	private static final String FOREGROUNDKEY = "isForeground";
	public static final String ID_CARD_NAME_DIR = "data/id_card.pdf";

	/**
	 * SimpleDateFormat patterns: MMM gives a short month name, MMMM the full one, and hh a 12-hour
	 * hour read together with the am/pm marker a.
	 */
	public static final String DATE_FORMAT = "dd";
	public static final String DATE_FORMAT_FOR_HOME = "MMM dd, yyyy";
	public static final String MONTH_FORMAT = "MMM";
	public static final String COMMON_DATE_FORMAT = "MMMM dd, yyyy";
	/**
	 * Two spaces separate date and time here and in EVENT_DATE_FORMAT, which also adds seconds.
	 */
	public static final String SIMPLE_DATE_FORMAT = "dd/MM/yy  hh:mm a";
	public static final String DATE_STARTED_DATE_FORMAT = "MM/dd/yyyy";
	public static final String EVENT_DATE_FORMAT = "MM/dd/yy  hh:mm:ss a";

	public static final String DELETE_PHOTO_URL = "/profile/removeimage";
	public static final String PROFILE_IMAGE = "/profile/profileimage";
	public static final String PDF_URL = "/profile/membercard";

	public static final int MIN_LENGHT_FOR_PASSWORD = 5;
	/**
	 * Allowed-character set of letters, digits and punctuation; the escapes make backslash and
	 * double quote members of the set.
	 */
	public static final String mailIdDigits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!-_=+{}[]:`~;.?|@#$%^*/\\()'\"";

	public static final String PMI_PROFESSIONAL_DATA = "professionaldata";
	public static final String[] EVENT_HEADERS = { "Bookmarked Events",
			"All Events" };
	public static final String TAB_SELECTION_FOR_EVENTDETAIL = "TAB_SELECTION_FOR_EVENTDETAIL";

	// Constants for calendar feature
	public static final String CALENDAR_URI_SDK_VERSION_8_AND_ABOVE = "content://com.android.calendar/calendars";
	/**
	 * Each calendar resource has two content URIs that differ only in authority,
	 * com.android.calendar or calendar; the names tie the choice to SDK version 8.
	 */
	public static final String CALENDAR_URI_SDK_VERSION_LOWER_THAN_8 = "content://calendar/calendars";

	public static final String CALEDAR_EVENT_URI_SDK_VERSION_8_AND_ABOVE = "content://com.android.calendar/events";
	public static final String CALEDAR_EVENT_URI_SDK_VERSION_LOWER_THAN_8 = "content://calendar/events";

	public static final String CALEDAR_REMAINDER_URI_SDK_VERSION_8_AND_ABOVE = "content://com.android.calendar/reminders";
	public static final String CALEDAR_REMAINDER_URI_SDK_VERSION_LOWER_THAN_8 = "content://calendar/reminders";

	public static final String EXTERNAL_IMAGE_URL = "content://media/external";

	public static final int RESULTS_PER_PAGE = 10;

	/**
	 * Four values each, matching the four entries of PDU_CERT_TYPE; at every index the PMP/PgMP
	 * value is twice the others, for example 10 against 5.
	 */
	public static final double[] PDU_PMP_PGMP_VALUE = { 0, 5, 10, 15 };
	public static final double[] PDU_PMP_SP_VALUE = { 0, 2.5, 5, 7.5 };
	public static final double[] PDU_PMP_AP_VALUE = { 0, 2.5, 5, 7.5 };
	public static final double[] PDU_PMP_RMP_VALUE = { 0, 2.5, 5, 7.5 };

	public static final String PDU_CERT_TYPE[] = { "PMP/PgMP", "PMI-SP",
			"PMI-ACP", "PMI_RMP" };
	public static final String TYPE_FOR_COMPONENT_SUBMIT = "ComponentProviderPDUClaimMessage:#Pmi.EnterpriseFramework.Business.PDUClaims";
	public static final String BLOG_EVENT_INTENT_KEY = "BLOG_EVENT_INTENT_KEY";
	public static final String EVEVT_INTENT_KEY = "EVEVT_INTENT_KEY";
	public static final String SEARCH_EVENT_REQ_INTEN_KEY = "SEARCH_EVENT_REQ_INTEN_KEY";
	public static final String CATE_RESULT_INTENT_KEY = "CATE_RESULT_INTENT_KEY";

	// Profile constants

	public static final String USER_ID_KEY = "USER_ID";

	public static final String[] OPTIONS = { "Take Photo", "Choose Photo",
			"Delete Photo", "Cancel" };

	public static final int TRYING_TIME = 2;

	public static final int TIME_OUT_CONNECTION = 60000;

	public static final String EDIT_INFO_ERROR_MSG = "There was an error updating your information.";
	public static final String COMMUN_ERROR_MSG = "PMI communities of practice are an exclusive benefit to PMI members. Not yet a member? Join now and participate in as many communities of practice as you like. The more you get involved, the more you'll enjoy your PMI membership.";

	public static final String EVENT_FILE = "EVENT_FILE";
	public static final String EVENT_ID = "EVENT_ID";
	/**
	 * AboutActivity switches on ABOUT and ACTIVITY_COMPONENT, and only ABOUT loads a page there.
	 */
	public static final int ACTIVITY_COMPONENT = 2;
	public static final int ABOUT = 1;
	public static final int BLOG_EVENT = 1;
	public static final int COMMUNITIES = 1;
	public static final int PDU = 2;
	public static final int RENEWAL = 2;
	public static final int PMI_ACTIVITY = 0;
	public static final int PMI_COMPONENT = 1;
	public static final int PMI_FOLLOW = 1;
	public static final int PMI_UNFOLLOW = 2;
	/**
	 * Intent extra that AboutActivity reads, falling back to ABOUT when it is absent.
	 */
	public static final String SCREEN_TYPE_INTENT_KEY = "SCREEN_TYPE_INTENT_KEY";
	public static final String PMI_BLOG_ENTRY = "blogentry";
	public static final String PMI_COMPONENTS = "components";

	public static final String PMI_DETAILS = "details";
	public static final String PMI_COMMENTS = "comments";
	
	public static final String AUTHENTICATION_TAG="AUTHENTICATION_TAG";

	public static final String PMI_FIND_USER_BYMAIL = "/services/external/findusersbyemail/";
	
	 // ************************ API Req Codes and Headers ******************* //

	public static final String AUTHENTICATION_KEY="AUTHENTICATION_KEY_PLACEHOLDER";
	
	public static final String AUTH_KEY="AUTH_KEY";
	  // General params

    public static final String PMI_REGISTER_DEVICE = "/services/registration/register/device/";
    /**
     * The same path that ends each environment's authentication URL above.
     */
    public static final String PMI_VALIDATE_USER = "/services/external/validateuser/";
    public static final String PMI_GET_MOBILE_USER = "/services/external/getuserquestion/";
    public static final String PMI_REGISTER_USER = "/services/registration/register/user/";
    public static final String PMI_SEND_USERNAME_FORMAIL="/sendusernameemail";
    public static final String CHANGE_PASSWORD="/services/external/changemobilepassword/";
    public static final String RESET_PASSWORD="/services/external/resetmobilepassword/";
    /**
     * A bare segment, while the profile image and card paths carry a leading slash and the full
     * /profile prefix.
     */
    public static final String PMI_PROFILE = "profile";
    
    public static final String GET_COUNTRIES = "/countries";
    

    public static final String PMI_BLOG = "blog";
    /*** Api Req CODES ***/

    public static final int PMI_HOME_REQ = 1;
    /**
     * Request codes 1 through 28 are all distinct within this list; a new one should take the next
     * unused number.
     */
    public static final int PMI_COMM_REQ = 2;
    public static final int PMI_BLOG_REQ = 3;

    public static final int PMI_AUTHENTICATION_REQ = 4;

    // for Blog screens
    public static final int PMI_BLOG_EVENT_DETAIL_REQ = 5;
    public static final int PMI_BLOG_EVENT_VIEW_COMMENTS_REQ = 6;
    public static final int PMI_BLOG_EVENT_POST_COMMENTS_REQ = 7;
    public static final int PMI_FOLLOW_COMMENT_REQ = 8;
    public static final int PMI_UNFOLLOW_COMMENT_REQ = 9;
    public static final int PMI_PDU_CATEGORY_REQ = 10;
    public static final int PMI_PROFESSIONAL_DATA_REQ = 11;
    public static final int PMI_PDU_ACTIVITIES_REQ = 12;
    public static final int PMI_PDU_COMPONENTS_REQ = 13;
    public static final int PMI_EVENT_SEARCH_REQ = 14;
    public static final int PMI_VIEW_EVENT_REQ = 15;
    public static final int PMI_JOB_TITLE_REQ = 16;
    public static final int PMI_BOOKMARK_EVENT_REQ = 17;
    public static final int PMI_PDU_STEP3_FORM_SUBMITT = 18;
    public static final int GET_COUNTRIES_RQ = 19;
    public static final int PMI_IMAGE_UPLOAD_REQ = 20;
	public static final int PMI_IMAGE_DELETE_REQ = 21;

	public static final int PMI_GET_USER_RQ = 22;

    public static final int RESET_PASSWORD_RQ = 23;
    public static final int CHANGE_PASSWORD_RQ = 24;



    public static final int PMI_REGISTRATION_RQ = 25;
    public static final int PMI_FIND_USER_BYMAIL_RQ = 26;
    public static final int PMI_SEND_USERNAME_FORMAIL_RQ = 27;
    public static final int REGISTER_DEVICE = 28;

    // Request params
    public static final String PMI_EVENTS = "events";
    public static final String PMI_BOOKMARK_EVENT = "PMI_BOOKMARK_EVENT";
    public static final String PMIPDU_SUBMIT_RESULT_CONTENT = "PMIPDU_SUBMIT_RESULT_CONTENT";
    public static final String PROFILE_DATA="PROFILE_DATA";
    /**
     * Keys that AppState passes to Utility.getPmiObject when its cached responses are null.
     */
    public static final String PMI_AUTH_RESPONSE = "PMI_AUTH_RESPONSE";
    public static final String PMI_HOME_RESPONSE = "PMI_HOME_RESPONSE";
    public static final String PMI_CATEGORIES = "categories";
    
	public static final String SELECTED_SERVER = "SELECTED_SERVER";
	/**
	 * Server indexes match SERVER_LIST: 0 is 'QA', 1 'Beta' and 2 'Production'.
	 */
	public static final int QA_SERVER = 0;
	public static final int BETA_SERVER = 1;
	public static final int BPRODUCTION_SERVER = 2;
	
	public static final String[] SERVER_LIST = {"QA", "Beta","Production"};
    
}
