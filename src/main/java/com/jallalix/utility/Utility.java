/*
 * Static helpers shared by the app's screens: they fill, read and flag Android views, keep small
 * values in shared preferences and private files, check and round PDU entries, and launch
 * calendar, photo, mail and PDF intents. Bookmarked event ids live as one serialized list in a
 * private file, read by getBookmarkmarkEventIdList and rewritten whole by
 * setBookmarkmarkEventIdList, so adding or deleting an id is a read-modify-write pair. The chosen
 * server is kept as an int preference and copied into Config's static URL fields by setServerURL,
 * so requests use the new hosts only after setPMIServer or setMockserver has run. Photo upload
 * goes from capture or pick, to crop, to resizeUploadImage, which writes the final JPEG that
 * isValidPhotSize then measures.
 */
package com.jallalix.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalix.AppState;
import com.jallalix.CommonDatas;
import com.jallalix.Config;
import com.jallalix.Constants;
import com.jallalix.LoginActivity;
import com.jallalix.MLog;
import com.jallalix.R;
import com.jallalix.calendar.CalendarContract;
import com.jallalix.components.LoaderImageView;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.events.CalendarParam;
import com.jallalix.events.HeaderListAdapter;
import com.jallalix.events.PMISearchEventsListAdapter;
import com.jallalix.home.PMIPDFactivity;
import com.jallalix.imageupload.CropOption;
import com.jallalix.imageupload.CropOptionAdapter;
import com.jallalix.imageupload.Options;
import com.jallalix.pduforms.ActivityPduField;
import com.jallalix.pduforms.AtoFResultActivity;
import com.jallalix.pduforms.CommponentPduField;
import com.jallalix.reqtype.B_F_UserInputModel;
import com.jallalix.reqtype.CategoryResultObject;
import com.jallalix.reqtype.PMIEventSearchRequset;
import com.jallalix.reqtype.PMIRegUserReq;
import com.jallalix.restype.ActivityList;
import com.jallalix.restype.Certifications;
import com.jallalix.restype.ComponetList;
import com.jallalix.restype.EventDetailsResponse;
import com.jallalix.restype.Events;
import com.jallalix.restype.PMIHomeResponse;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.restype.ReturnMessage;
import com.jallalix.webservice.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class Utility {

	public static final String EMAIL_REG_EXP = ".+@.+\\.[A-Za-z]{2}[A-Za-z]*";

	/**
	 * Returns true while the current time has not passed the member's expiry date, including the
	 * exact expiry instant where compareTo gives 0; a missing expiry date counts as no active
	 * card, but homeResponse itself must not be null.
	 */
	public static Boolean hasActiveMembershipCard(PMIHomeResponse homeResponse) {

		Boolean b;
		if (homeResponse.getMemberExp() == null) {
			b = false;
		} else {
			Date memExpri = homeResponse.getMemberExp();
			Date today = new Date();
			b = (today.compareTo(memExpri) > 0) ? false : true;
		}
		return b;
	}

	/**
	 * Make a call on phone
	 * 
	 * @param activity
	 *            - Eg. activity instance
	 * @param number
	 *            - phone number to dial
	 */
	public static void makeCall(Activity activity, String number) {
		// ACTION_CALL places the call without a dialer confirmation step, so the app needs the
		// CALL_PHONE permission; the number is appended to tel: as given, without encoding.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + number));
		activity.startActivity(callIntent);
	}

	/**
	 * Set custom title bar view for INDIVIDUAL activity.
	 * 
	 * @param act
	 * @param titleNameResId
	 *            - this id must be R.string.?, don't pass R.id.?. Pass -1 if
	 *            dont want to show title. For showing title pass value from
	 *            R.strin.?
	 */

	public static void setCustomTitlebar(Activity act, int titleNameResId) {
		// The platform honours this only when the activity requested Window.FEATURE_CUSTOM_TITLE
		// before its content view was set.
		act.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_view);

		// -1 is the sentinel for no title: the title text is left as laid out and the plain bar
		// background is used; any other value must be a string resource id and selects the blue
		// bar.
		if (titleNameResId != -1) {
			TextView title = (TextView) act.findViewById(R.id.title_name_view);
			title.setText(titleNameResId);
			title.setVisibility(TextView.VISIBLE);

			act.findViewById(R.id.title_bar).setBackgroundResource(
					R.drawable.pmi_blue_title_bar);
		} else {
			act.findViewById(R.id.title_bar).setBackgroundResource(
					R.drawable.pmi_title_bar);
		}

	}

	public static void setErrorTextValue(Activity activity, int viewId,
			int stringId) {
		// Only a non-empty field is turned red, so an empty field keeps its colour;
		// setNoErrorTextValue restores black.
		String str = ((EditText) (activity.findViewById(viewId))).getEditableText().toString();
		if (str != null && str.length() != 0) {
			((EditText) (activity.findViewById(viewId))).setTextColor(Color.RED);
		}
	}

	public static void setNoErrorTextValue(Activity activity, int viewId) {
		((EditText) (activity.findViewById(viewId)))
				.setTextColor(Color.BLACK);
	}

	public static void setTextViewText(Activity activity, int id, String text) {
		// The literal text "null" is treated like a missing value, so both show as an empty field;
		// the setters below follow the same rule.
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		((TextView) (activity.findViewById(id))).setText(text);
	}
	
	public static void setTextViewHtmlFormedText(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		MLog.d("", "actual text:"+text);
		((TextView) (activity.findViewById(id))).setText(Html.fromHtml(text));
	}
	
	public static void setTextViewHtmlText(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		MLog.d("", "actual text:"+text);
		// Parses HTML twice through a throwaway TextView: the first pass turns escaped markup into
		// plain text that contains tags, the second renders those tags. For example
		// "&lt;b&gt;Hi&lt;/b&gt;" first becomes the text "<b>Hi</b>", then a bold "Hi".
		TextView convtText = new TextView(activity);
		MLog.d("", "mere-text:"+text);
		convtText.setText(Html.fromHtml(text));
		String formedTxt = convtText.getText().toString();
		MLog.d("", "formed text:"+formedTxt);
		((TextView) (activity.findViewById(id))).setText(Html.fromHtml(formedTxt));
	}
	
	private static String fixLinks(String body) {
	    String regex = "(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
	    return body.replaceAll(regex, "<a href=\"$0\">$0</a>");
	}
	
	public static void setWebViewTextForEvents(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		TextView convtText = new TextView(activity);
		
		MLog.d("", "mere-text:"+text);
		// As in setTextViewHtmlText, this first pass unescapes markup so the WebView receives real
		// tags rather than entity text.
		convtText.setText(Html.fromHtml(text));
		
		String formedTxt = convtText.getText().toString();
		
		// Prepends a head element that declares HTML content in UTF-8 ahead of the body text.
		formedTxt = "<head><meta http-equiv=\"Content-Type\" content=\"text/html\"; charset=\"UTF-8\"/>"+formedTxt;
		MLog.d("", "formed-text:"+formedTxt);
		
		// Bare URLs are turned into links by fixLinks before loading; with a null base URL,
		// relative links have no base to resolve against. Any failure, such as the id not naming a
		// WebView, is only printed.
		try{
			((WebView) (activity.findViewById(id))).loadDataWithBaseURL(null, fixLinks(formedTxt), "text/html", "utf-8", null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void setWebViewTextForBlogs(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		TextView convtText = new TextView(activity);
		
		MLog.d("", "mere-text:"+text);
		convtText.setText(Html.fromHtml(text));
		
		String formedTxt = convtText.getText().toString();
		
		formedTxt = "<head><meta http-equiv=\"Content-Type\" content=\"text/html\"; charset=\"UTF-8\"/>"+formedTxt;
		MLog.d("", "formed-text:"+formedTxt);
		
		// Same as setWebViewTextForEvents except the text is loaded without fixLinks, so bare URLs
		// stay plain text.
		try{
			((WebView) (activity.findViewById(id))).loadDataWithBaseURL(null, formedTxt, "text/html", "utf-8", null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Compiles the pattern on every call and requires the whole string to match, not just a part
	 * of it; a null string throws.
	 */
	public static boolean checkFormat(String regExp, String string) {
		Pattern pattern = Pattern.compile(regExp);
		return pattern.matcher(string).matches();
	}

	public static void setEditViewText(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		((EditText) (activity.findViewById(id))).setText(text);
	}
	public static void setEditViewHint(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		((EditText) (activity.findViewById(id))).setHint(text);
	}

	/**
	 * Example: (0.25f, 10f, 0.25f) gives "[0.25 - 10.0] by 0.25", since float concatenation always
	 * prints at least one decimal digit.
	 */
	public static String getPMIRangeFormatString(float min, float max,
			float incrementBy) {

		return "[" + min + " - " + max + "]" + " by " + incrementBy;
	}

	public static void setButtonViewText(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		((Button) (activity.findViewById(id))).setText(text);
	}

	/**
	 * Loads the raw HTML into a WebView with loadData, without the unescaping pass that
	 * setWebViewTextForEvents applies.
	 */
	public static void etTextViewHtmlText(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		((WebView) (activity.findViewById(id))).loadData(text, "text/html",
				"UTF-8");
	}

	/**
	 * Single HTML pass into a TextView, unlike setTextViewHtmlText, which parses twice.
	 */
	public static void stTextViewHtmlText(Activity activity, int id, String text) {
		text = ((text == null) || (text.equals("null"))) ? "" : text;
		((TextView) (activity.findViewById(id))).setText(Html.fromHtml(text));
	}

	/**
	 * The view must be a LoaderImageView; the download is handed to an ImageDownloader bound to
	 * that view and started with the URL.
	 */
	public static void loadImageFromUrl(Activity activity, int id, String url) {
		LoaderImageView loaderImg = (LoaderImageView) activity
				.findViewById(id);
		ImageDownloader downloader = new ImageDownloader(activity,
				loaderImg);
		downloader.execute(url);
	}

	public static void loadLocaImage(Activity activity, int id, Uri uri) {
		LoaderImageView loaderImg = (LoaderImageView) activity
				.findViewById(id);
		// A null Uri shows the view's not-available state instead of an image.
		if (uri == null) {
			loaderImg.setPhotoNotAvailable();
		} else {
			loaderImg.setImage(uri);
		}
	}

	/**
	 * Shows every id in showId before hiding every id in hideId, so an id listed in both ends up
	 * GONE, which also gives up its layout space.
	 */
	public static void manipulateView(Activity activity, int[] showId, int[] hideId){
		
		for (int i = 0; i < showId.length; i++) {
			activity.findViewById(showId[i]).setVisibility(View.VISIBLE);
		}
		
		for (int i = 0; i < hideId.length; i++) {
			activity.findViewById(hideId[i]).setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Formats in the device's default time zone; a null date or a bad pattern is caught and yields
	 * an empty string. getDateFormat below behaves the same way.
	 */
	public static String setDateFormat(Date date, String format){
		
		String convDateStr = "";
		try {
			SimpleDateFormat inputDateFormat = new SimpleDateFormat(format);
			inputDateFormat.setTimeZone(TimeZone.getDefault());
			convDateStr = inputDateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convDateStr;
	}
	
	public static String getDateFormat(Date date, String format){
		String convDateStr = "";
		try {
			SimpleDateFormat inputDateFormat = new SimpleDateFormat(format);
			inputDateFormat.setTimeZone(TimeZone.getDefault());
			convDateStr = inputDateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convDateStr;
	}
	
	
	public static void setViewText(View view, int id, String text) {
		((TextView) (view.findViewById(id))).setText(text);
	}
	
	/**
	 * Same two-pass HTML rendering as setTextViewHtmlText, done in place on a TextView found
	 * inside the given view rather than in an activity.
	 */
	public static void setViewHtmlText(View view, int id, String text) {
		((TextView) (view.findViewById(id))).setText(Html
				.fromHtml(text));
		String txt = ((TextView) (view.findViewById(id)))
				.getText().toString();
		((TextView) (view.findViewById(id))).setText(Html
				.fromHtml(txt));
	}
	
	/**
	 * The token lives in the PMI_SHAR_PREF_FILE preferences under AUTHENTICATION_TAG; an empty
	 * string means no token, which is also what clearUserCredential stores.
	 */
	public static String getAuthenticationToken(Context context) {
		SharedPreferences shaPref = context.getSharedPreferences(
				Constants.PMI_SHAR_PREF_FILE, Context.MODE_PRIVATE);
		return shaPref.getString(Constants.AUTHENTICATION_TAG, "");
	}

	public static void setAuthenticationToken(Context context, String key) {
		SharedPreferences shaPref = context.getSharedPreferences(
				Constants.PMI_SHAR_PREF_FILE, Context.MODE_PRIVATE);
		// commit writes synchronously, so the token is on disk by the time this returns.
		shaPref.edit().putString(Constants.AUTHENTICATION_TAG, key).commit();
	}

	/**
	 * Overwrites img.txt at the root of external storage with the string's bytes in the platform
	 * default charset; errors are only printed, so callers cannot tell whether the write happened.
	 */
	public static void storeEncStr(Context con, String str) {
		try {
			File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "img.txt");
			FileOutputStream fo = new FileOutputStream(file);
			fo.write(str.getBytes());
			fo.flush();
			fo.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Key for the user name, which is kept in the Constants.SHAREDPREFERENCE file, a different
     * preferences file from the one holding the token and server settings.
     */
    private static String USERNAME_KEY = "user_name";

    public static void setUserName(String str, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(Constants.SHAREDPREFERENCE, Context.MODE_PRIVATE);
        prefs.edit().putString(USERNAME_KEY, str).commit();
    }

    public static String getUserName(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(Constants.SHAREDPREFERENCE, Context.MODE_PRIVATE);
        // Returns an empty string when no name has been stored.
        return prefs.getString(USERNAME_KEY, "");
    }
	
	/**
	 * Puts string in double quote(")
	 * 
	 * @param string
	 * @return
	 */
	public static String getDoubleCotedString(String string) {
		// A null argument gives the text null in quotes, since string concatenation prints null
		// that way.
		return "\"" + string + "\"";
	}
	
	public static int getSelectedServer(Context context){
		SharedPreferences shaPref = context.getSharedPreferences(
				Constants.PMI_SHAR_PREF_FILE, Context.MODE_PRIVATE);
		// With nothing stored, the production server is the default choice.
		return shaPref.getInt(Constants.SELECTED_SERVER_TAG, Constants.BPRODUCTION_SERVER);
	}
	
	public static void setSelectedServer(Context context, int serverNo){
		SharedPreferences shaPref = context.getSharedPreferences(
				Constants.PMI_SHAR_PREF_FILE, Context.MODE_PRIVATE);
		shaPref.edit().putInt(Constants.SELECTED_SERVER_TAG, serverNo).commit();
	}
	public static int getSelectedCredentialIndex(Context context){
		SharedPreferences shaPref = context.getSharedPreferences(
				Constants.PMI_SHAR_PREF_FILE, Context.MODE_PRIVATE);
		// Both index getters return 0 when no value has been stored.
		return shaPref.getInt(Constants.SELECTED_CREDNTIAL, 0);
	}
	public static int getSelectedServerIndex(Context context){
		SharedPreferences shaPref = context.getSharedPreferences(
				Constants.PMI_SHAR_PREF_FILE, Context.MODE_PRIVATE);
		return shaPref.getInt(Constants.SELECTED_SERVER, 0);
	}
	/**
	 * Copies the URL set for the given server constant into Config; a value matching none of the
	 * three constants leaves Config unchanged.
	 */
	public static void setServerURL(int which) {
		switch (which) {
		case Constants.QA_SERVER:
			setServers(Constants.QA_PMI_AUTHENTICATION_URL, Constants.QA_PMI_RENEWAL_IP, Constants.QA_PMI_URL);
			break;
		case Constants.BETA_SERVER:
			setServers(Constants.BETA_PMI_AUTHENTICATION_URL, Constants.BETA_PMI_RENEWAL_IP, Constants.BETA_PMI_URL);
			break;
		case Constants.BPRODUCTION_SERVER:
			setServers(Constants.PROD_PMI_AUTHENTICATION_URL, Constants.PROD_PMI_RENEWAL_IP, Constants.PROD_PMI_URL);
			break;
		default:
			break;
		}
	}

	/**
	 * Config's fields are static and shared, so the new hosts apply to every request built after
	 * this call.
	 */
	private static void setServers(String authenticationUrl, String renewalUrl, String url) {
		// Config keeps the sign-in host alone; the requests add the validateuser path.
		Config.PMI_AUTHENTICATION_URL = authenticationUrl.replace(Constants.PMI_VALIDATE_USER, "");
		Config.PMI_RENEWAL_IP = renewalUrl;
		Config.PMI_URL = url;
	}
	
	public static void setSelectedCredentialIndex(Context context, int index){
		SharedPreferences shaPref = context.getSharedPreferences(
				Constants.PMI_SHAR_PREF_FILE, Context.MODE_PRIVATE);
		shaPref.edit().putInt(Constants.SELECTED_CREDNTIAL, index).commit();
	}
	
	public static void setMockserver(Activity act){
		// Points all three Config URLs at the single mock server URL.
		setServers(Constants.MOCK_SERVER_URL, Constants.MOCK_SERVER_URL, Constants.MOCK_SERVER_URL);
	}
	
	public static void setPMIServer(Activity act){
		// Reapplies the server stored in preferences, or production if none is stored, so Config
		// matches the saved choice.
		setServerURL(getSelectedServer(act));
	}
	public static void hideKeyBoard(Context act, View view) {
		// The view is used only for its window token.
		InputMethodManager imm = (InputMethodManager) act   
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static void setTextBoxError(Activity act, int[] id){
		// Puts the error drawable at the right end of each EditText, replacing any other compound
		// drawables those fields had.
		Drawable errorIcon = act.getResources().getDrawable(R.drawable.error);
		for (int i = 0; i < id.length; i++) {
			((EditText) act.findViewById(id[i]))
			.setCompoundDrawablesWithIntrinsicBounds(null,
					null, errorIcon, null);
		}
	}
	
	public static void clearTextBoxError(Activity act, int[] id){
		for (int i = 0; i < id.length; i++) {
			((EditText) act.findViewById(id[i])).setError(null);
		}
	}
	
	/**
	 * Marks one button with the error icon and shows the message as a long toast.
	 */
	public static void setButtonError(Activity act, int id, int msgId){
		Drawable errorIcon = act.getResources().getDrawable(R.drawable.error);
		((Button) act.findViewById(id))
		.setCompoundDrawablesWithIntrinsicBounds(null,
				null, errorIcon, null);
		showToast(act, msgId);
	}
	
	public static void clearButtonError(Activity act, int[] id){
		for (int i = 0; i < id.length; i++) {
			((Button) act.findViewById(id[i])).setError(null);
		}
	}
	
	public static void showToast(Activity act, int id){
		String msg = act.getString(id);
		Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
	}
	public static void showToast(Activity act, String msg){
		Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Picks where the PDF goes. On mounted external storage it creates the PDF_FILE_PATH
	 * directory, where mkdirs returns false if it already exists and that result is only logged,
	 * plus an empty file named PDF_FILE_NAME. Otherwise it uses the app's private file
	 * INTERNAL_PDF_FILE_PATH. The context must be an Activity.
	 */
	public static CommonDatas.PdfFileData getCacheDirectory(Context context) {
		CommonDatas.PdfFileData pdfDataObj = new CommonDatas.PdfFileData();
		

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File directory = new File(
					Constants.PDF_FILE_PATH);
			Boolean isdircreated = directory.mkdirs();
			MLog.d("", ""+isdircreated);
			pdfDataObj._pdfFile = new File(Constants.PDF_FILE_PATH + "/" + Constants.PDF_FILE_NAME);
			
			
			try {
				pdfDataObj._pdfFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			pdfDataObj._isSdCard = true;
		} else {
			// getDir creates a private directory named by the member id if it is missing; this
			// branch needs AppState to hold a home response.
			File mydir = context.getDir(AppState.getPmiHomeResponse((Activity)context).getMemberID(),Context.MODE_PRIVATE); //Creating an internal dir;
			new File(mydir, Constants.INTERNAL_PDF_FILE_PATH);
			// The file used is the one from getFileStreamPath, the same location openpdf opens
			// later.
			pdfDataObj._pdfFile = ((Activity)context).getBaseContext().getFileStreamPath(Constants.INTERNAL_PDF_FILE_PATH);
			pdfDataObj._isSdCard = false;
		}
		return pdfDataObj;
	}
	
	/**
	 * Stores Input Stream as a file in Directory
	 * 
	 * @param inputStream
	 * @param conext
	 * @return
	 */
	public static CommonDatas.PdfFileData writeImageInFile(
			InputStream inputStream, Context conext) {
		// Streams the whole input into the file chosen by getCacheDirectory in 1 KB chunks. The
		// try-with-resources header lists inputStream, so the caller's stream is closed here too.
		// On IOException only _isPdfFileCreated is set to false; a successful copy leaves that
		// flag untouched.
		CommonDatas.PdfFileData pdfDataObj = Utility.getCacheDirectory(conext);
		File cacheDir = pdfDataObj._pdfFile;
		try (inputStream; OutputStream out = new FileOutputStream(cacheDir)) {
			byte buf[] = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) != -1)
				out.write(buf, 0, len);

			out.flush();
		} catch (IOException e) {
			System.out.println(e.getMessage());
			pdfDataObj._isPdfFileCreated = false;
		}
		return pdfDataObj;
	}
	
	public static void openpdf(Context context){
		// Opens the PDF from the internal-storage location that getCacheDirectory uses when no SD
		// card is mounted; the context must be an Activity.
		String pdfFilePath = ((Activity)context).getBaseContext().getFileStreamPath(Constants.INTERNAL_PDF_FILE_PATH).toString();
		Intent intent = new Intent(context, PMIPDFactivity.class);
		intent.putExtra("net.sf.andpdf.extra.PDFFILENAME", pdfFilePath);
		context.startActivity(intent);
	}
	
	public static void openSdCardpdf(Context context){
		Intent intent = new Intent(context, PMIPDFactivity.class);
		// Counterpart for the case where getCacheDirectory wrote to external storage.
		intent.putExtra("net.sf.andpdf.extra.PDFFILENAME", Constants.PDF_FILE_PATH + Constants.PDF_FILE_NAME);
		context.startActivity(intent);
	}
	
	public static boolean isAuthorized(ResponseHeader header){
		// Any code of 0 or above counts as authorized; negative codes do not.
		return (header.getCode() > -1)?true:false;
	}
	
	public static boolean isServerReturnedError(ResponseHeader header){
		// A non-null return message is taken as an error, whatever its content.
		return (header.getReturnMessage() != null)?true:false;
	}
	
	
	public static void setImageForImageView(Activity act, int imgViewId , int imgeId){
		((ImageView) act.findViewById(imgViewId)).setImageResource(imgeId);
	}
	
	public static String getEditViewText(Activity activity, int id) {
		return ((EditText) (activity.findViewById(id))).getText().toString();
	}
	
	public static String getSelectedRadioBtnext(Activity activity, RadioGroup radioGroup){
		// Returns the label of the checked button, or an empty string when nothing is checked (id
		// -1).
		return ((radioGroup.getCheckedRadioButtonId()) == -1)?"":((RadioButton)radioGroup.findViewById(
				radioGroup.getCheckedRadioButtonId())).getText().toString();
	}
	
	/**
	 * Default search: empty keyword, first page, RESULTS_PER_PAGE results and an empty scope list.
	 */
	public static PMIEventSearchRequset createSearchEventReqObject (){
		PMIEventSearchRequset req = new PMIEventSearchRequset();
		req.setKeyWord("");
		req.setPageNumber(1);
		req.setPageSize(Constants.RESULTS_PER_PAGE);
		List<String> scopeList = new ArrayList<String>();
		req.setScopeList(scopeList);
		return req;
	}
	
	/**
	 * Same paging defaults but filtered by one community; the scope list is not set on this
	 * request.
	 */
	public static PMIEventSearchRequset createSearchEventReqObjectForCommunities (String communty){
		PMIEventSearchRequset req = new PMIEventSearchRequset();
		req.setKeyWord("");
		req.setPageNumber(1);
		req.setPageSize(Constants.RESULTS_PER_PAGE);
		List<String> communityList = new ArrayList<String>();
		communityList.add(communty);
		req.setCommunityList(communityList);
		return req;
	}
	
	
	public static void refreshSectionHeader(Activity activity, List<Events> bookMarkeEventList, Adapter allEventsAdapter,
			HeaderListAdapter headerListAdapter, PMISearchEventsListAdapter bookmarkEventAdapter){
	}

	/**
	 * Builds the result from the object's runtime type. An ActivityList or ComponetList gets the
	 * current time as both start and end date, while a B_F_UserInputModel keeps its own dates and
	 * gets a range index from them. Any other type returns an object with only default fields.
	 * Hours completed are cast to int, dropping any fraction.
	 */
	public static CategoryResultObject createCategoryResultObject(Object object){

		CategoryResultObject categoryResultObject = new CategoryResultObject();

		if(object instanceof ActivityList){
			ActivityList activityList = (ActivityList)object;
			categoryResultObject.setPathwayType(AtoFResultActivity.PathWay.ACTIVITY_PATH_WAY);
			categoryResultObject.setActivityId(activityList.getActivityId());
			categoryResultObject.setActivityName(activityList.getName());
			categoryResultObject.setProviderName(activityList.getProvidername());
			categoryResultObject.setProviderNo(activityList.getProviderNumber());
			categoryResultObject.setPduList(activityList.getPdus());
			categoryResultObject.setStartDate(new Date(System.currentTimeMillis()));
			categoryResultObject.setEndDate(new Date(System.currentTimeMillis()));
		}
		if(object instanceof ComponetList){
			ComponetList componetList = (ComponetList)object;
			categoryResultObject.setPathwayType(AtoFResultActivity.PathWay.COMPONENT_PATH_WAY);
			categoryResultObject.setComponentId(componetList.getComponentId());
			categoryResultObject.setComponentName(componetList.getName());
			categoryResultObject.setPathwayType(AtoFResultActivity.PathWay.COMPONENT_PATH_WAY);
			categoryResultObject.setStartDate(new Date(System.currentTimeMillis()));
			categoryResultObject.setEndDate(new Date(System.currentTimeMillis()));
		}
		if(object instanceof B_F_UserInputModel){
			B_F_UserInputModel inputmodel = (B_F_UserInputModel)object;
			categoryResultObject.setPathwayType(AtoFResultActivity.PathWay.USER_ENTERED_PATH_WAY);
			categoryResultObject.setSelectedCategory(inputmodel.getSelectedCategory());
			categoryResultObject.setSelectedRowText(inputmodel.getSelectedRowText());
			categoryResultObject.setProviderName(inputmodel.getProviderName());
			categoryResultObject.providerCity = inputmodel.getCity();
			categoryResultObject.providerState = inputmodel.getState();
			categoryResultObject.providerPostalCode = inputmodel.getZipcode();
			categoryResultObject.setProgramTitle(inputmodel.getProgramTitle());
			categoryResultObject.providerCountry = inputmodel.getCountry();
			categoryResultObject.providerAddress = inputmodel.getStreetAddress();
			categoryResultObject.setStartDate(inputmodel.getStartDate());
			categoryResultObject.setEndDate(inputmodel.getEndDate());
			categoryResultObject.hoursCompleted = (int)inputmodel.getHoursCompleted();
			// The range index comes from the whole months between the dates; see
			// getFixedValueBasedOnDateForCategoryF.
			int index = Utility.getFixedValueBasedOnDateForCategoryF(inputmodel.getStartDate(), inputmodel.getEndDate());
			categoryResultObject.setRange(index);
		}
		return categoryResultObject;
	}
	
	/*
	 Always validate hours completed in 0.25 interval
	*/		
	public static String validateHoursCompleted(Activity activity, String str, float minimum, float maximum){
		String s ="";
		MLog.d("", "I/P = "+str);
		// Text that is not a number throws NumberFormatException to the caller; nothing here
		// catches it.
		double enteredValue = Double.parseDouble(str);
		// Rounds to the nearest quarter before the range check: "3.1" gives 3.1 / 0.25 = 12.4,
		// rounded to 12, times 0.25 = 3.0, returned as "3.00" if within minimum and maximum. Out
		// of range shows a dialog and returns an empty string.
		enteredValue = (Math.round(enteredValue / 0.25)) * 0.25;
		if(enteredValue >= minimum && enteredValue <= maximum){
			s = String.format(Locale.US, "%.2f", enteredValue);
		}else{
			MessageHandler.showStringDialog(activity, "Invalid range", 4);
		}
		MLog.d("", "O/P = "+s);
		return s;
	}
	
	
	/**
	 * Maps whole months to an index: 0 to 6 gives 0, 7 to 13 gives 1, 14 to 25 gives 2, and
	 * anything else, including 26 and above or a negative count, gives 3. For 10 months the result
	 * is 1.
	 */
	public static int getFixedValueBasedOnDateForCategoryF(Date stDate, Date endDate){
		int months = Utility.getNumMonthsBWDates(stDate, endDate);
		 int index = -1;
		if(months > -1 && months < 7){
			index = 0;
		}else if(months > 6 && months < 14){
			index = 1;
		}else if(months > 13 && months < 26){
			index = 2;
		}else{
			index = 3; 
		}
		MLog.d("", "Months = "+months);
		return index;	
	}
	
	/**
	 * Counts calendar months from the year and month fields, then takes one off when the end day
	 * of month is earlier than the start day. Example: 31 Jan 2020 to 15 Mar 2020 gives 0*12 + (3
	 * - 1) = 2, and since 15 < 31 the result is 1. An end before the start gives a negative count.
	 */
	public static int getNumMonthsBWDates(Date stDate, Date endDate){
		Calendar stCalendar = Calendar.getInstance();
	    Calendar endCalendar = Calendar.getInstance();

        stCalendar.setTime(stDate);
        endCalendar.setTime(endDate);
        
        int noYear = endCalendar.get(Calendar.YEAR) - stCalendar.get(Calendar.YEAR);

        int stMonth = stCalendar.get(Calendar.MONTH) + 1;
        int endMonth = endCalendar.get(Calendar.MONTH) + 1;

        int months = noYear * 12 + (endMonth - stMonth);
        // The months > 0 guard keeps a same-month or negative difference from being lowered
        // further.
        if((endCalendar.get(Calendar.DAY_OF_MONTH) < stCalendar.get(Calendar.DAY_OF_MONTH)) 
        		&& months > 0)months--;
        return months;
	}
	
	
	/**
	 * Whitespace-only text counts as empty because of the trim.
	 */
	public static boolean isTextBoxEmpty(Activity activity, int id) {
		return (((EditText) (activity.findViewById(id))).getText().toString()
				.trim().length() == 0)?true:false;
	}
	
	public static boolean isButtonEmpty(Activity activity, int id) {
		return (((Button) (activity.findViewById(id))).getText().toString()
				.trim().length() == 0)?true:false;
	}
	
	public static String getTextFromTextBox(Activity activity, int id) {
		return ((EditText) (activity.findViewById(id))).getText().toString();
	}
	
	/**
	 * Create events list from EventDetailsResponse list
	 * @param eventDetailResList
	 * @return
	 */
	public static List<Events> createEventsFromEventDetails(List<EventDetailsResponse> eventDetailResList){
		// Every event built here is flagged as bookmarked and gets an empty source id; the events
		// keep the input order.
		List<Events> list = new ArrayList<Events>();
		for (int i = 0; i < eventDetailResList.size(); i++) {
			EventDetailsResponse eventDetail = eventDetailResList.get(i);
			Events events = new Events();
			events.setBookMarked(true);
			events.setEventId(eventDetail.getId());
			events.setEventSourceId("");
			events.setFromDate(eventDetail.getEventFromDate());
			events.setIsVirtualEventl(eventDetail.getIsVirtualEvent());
			events.setLatitude(eventDetail.getLattitude());
			events.setLongitude(eventDetail.getLongitude());
			events.setTitle(eventDetail.getTitle());
			events.setLocationAddress(eventDetail.getLocationAddress());
			events.setToDate(eventDetail.getEventTodate());
			list.add(events);
		}
		
		return list;
	}
	
	/**
	 * Add event id into bookmarklist
	 * @param activity
	 * @param id
	 */
	public static void addEventIdInbookmarkList(Activity activity, String id){
		// Read-modify-write on the stored list: the id is appended without a duplicate check, so
		// adding the same id twice stores it twice.
		List<String> list = getBookmarkmarkEventIdList(activity);
		if(list == null){
			List<String> arrayList = new ArrayList<String>();
			arrayList.add(id);
			setBookmarkmarkEventIdList(activity, arrayList);
		}else{
			list.add(id);
			setBookmarkmarkEventIdList(activity, list);
		}
	}
	
	/**
	 * delete event id from bookmarklist
	 * @param activity
	 * @param id
	 */
	public static void deleteEventIdInBookmarkList(Activity activity, String id){
		// List.remove(Object) removes only the first matching entry; an id that is not in the list
		// leaves the list unchanged, but the list is still rewritten.
		List<String> list = getBookmarkmarkEventIdList(activity);
		if(list == null){
			List<String> arrayList = new ArrayList<String>();
			setBookmarkmarkEventIdList(activity, arrayList);
		}else{
			list.remove(id);
			setBookmarkmarkEventIdList(activity, list);
		}
	}
	
	/**
	 * Fetch BookmarkEventIdList
	 * @param activity
	 * @return
	 */
	public static List<String> getBookmarkmarkEventIdList(Activity activity){
		// Reads the serialized list from the private PMI_BOOKMARK_EVENT file. A missing file, a
		// read error or a stored object that is not a list leaves list null, which becomes an
		// empty list, so callers never receive null.
		List<String> list = null;
		try (FileInputStream fis = activity.openFileInput(Constants.PMI_BOOKMARK_EVENT);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			list = (List<String>)ois.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<String>();
		}
		return list;
	}
	
	/**
	 * Rewrites the whole file in private mode, replacing its earlier contents; errors are only
	 * printed.
	 */
	public static void setBookmarkmarkEventIdList(
			Activity activity, List<String> list) {
		FileOutputStream fos;
		try {
			fos = activity.openFileOutput(
					Constants.PMI_BOOKMARK_EVENT, Context.MODE_PRIVATE);
			// Write the object to the output stream via the
			// Object stream wrapper
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(list);

			// Clean up
			oos.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * General form of the bookmark store: serializes any object into the named private file.
	 * Passing null writes a serialized null, which getPmiObject reads back as null;
	 * clearUserCredential uses this to blank stored responses.
	 */
	public static void setPmiObject(String fileName, Context context, Object object) {
		FileOutputStream fos;
		try {
			fos = context.openFileOutput(fileName,Context.MODE_PRIVATE);
			// Write the object to the output stream via the
			// Object stream wrapper
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(object);

			// Clean up
			oos.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when the file is missing or unreadable, so null means either nothing stored or
	 * a stored null.
	 */
	public static Object getPmiObject(String fileName, Context context) {
		Object object = null;
		try (FileInputStream fis = context.openFileInput(fileName);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			object = ois.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * checks if bookmarked events found within avail events, marks as bookmarked is true
	 * @param bookMarkeEventList
	 * @param allEvenList
	 */
	public static void mapBookMarkAndallEvent(List<Events> bookMarkeEventList, List<Events> allEvenList){
		// For each event, scans the bookmarks, sets the flag true on the first case-insensitive id
		// match, and sets it false on each miss before that, so an event with no match ends false.
		// With an empty bookmark list the inner loop never runs and the existing flags are left as
		// they were.
		if(bookMarkeEventList != null && allEvenList != null){
			for(int i = 0; i < allEvenList.size(); i++){
				for(int j = 0; j < bookMarkeEventList.size(); j++){
					if(allEvenList.get(i).getEventId().equalsIgnoreCase(bookMarkeEventList.get(j).getEventId())){
						allEvenList.get(i).setBookMarked(true);
						break;
					}else{
						allEvenList.get(i).setBookMarked(false);
					}
				}
			}
		}
	}
	
	/**
	 * removes all bookmark icon from all events
	 * @param allEvenList
	 */
	public static void removeBookMarkIcons(List<Events> allEvenList){
		// Clears the flags in memory only; the stored bookmark file is unchanged.
		for(Events events : allEvenList){
			events.setBookMarked(false);
		}
	}
	
	/**
	 * Rounding each value to 0.25
	 * @param activity
	 * @param fieldList
	 */
	public static void roundActivityPduField(Activity activity,ArrayList<ActivityPduField> fieldList ){
		
		// Each non-empty field is rounded to the nearest quarter in place through appround; empty
		// fields stay empty.
		Iterator<ActivityPduField> itr = fieldList.iterator();
		while(itr.hasNext()){
			ActivityPduField pdufield = itr.next();
			EditText e = pdufield.getPduValueText();
			String strUserPduValue = e.getEditableText().toString().trim();
			if(strUserPduValue != null && strUserPduValue.length() > 0){
				appround(e);
			}
			
		}
	}
		
	/**
	 * Rounding each value to 0.25
	 * @param activity
	 * @param fieldList
	 */
	public static void roundComponentPduField(Activity activity,ArrayList<CommponentPduField> fieldList ){
		
		// Same quarter rounding as roundActivityPduField, over component fields.
		Iterator<CommponentPduField> itr = fieldList.iterator();
		while(itr.hasNext()){
			CommponentPduField pdufield = itr.next(); 
			EditText e = pdufield.getPduValueText();
			String strUserPduValue = e.getEditableText().toString().trim();
			if(strUserPduValue != null && strUserPduValue.length() > 0){
				appround(e);
			}
			
		}
	}
	
	
	
	
	/**
	 * PDU field validation based on min and max of each PDU field
	 * @param activity
	 * @param fieldList
	 * @return
	 */
	public static boolean activityPduFielValidate(Activity activity,ArrayList<ActivityPduField> fieldList ){
		
		// Checks fields in order and stops at the first failure. Empty text shows a range dialog
		// and resets the field to the minimum; a value above max resets it to getCrValue; a value
		// below min resets it to the minimum; non-numeric text shows an error dialog. A field that
		// passes is rounded to the quarter in place, so fields before a failing one are already
		// rounded.
		Iterator<ActivityPduField> itr = fieldList.iterator();
		while(itr.hasNext()){
			ActivityPduField pdufield = itr.next(); 
			EditText e = pdufield.getPduValueText();
			String strUserPduValue = e.getEditableText().toString();
			MLog.e("User Entered Value ..:",strUserPduValue);
			if(strUserPduValue == null || strUserPduValue.trim().length() <= 0){
				String str =  pdufield.getPduText().getText()+ " Value must be in the range " +
						pdufield.getMinValue() + " to " + pdufield.getMaxValue()  + "  "+activity.getString(R.string.a_f_pmisp_error_msg);
				MessageHandler.showStringDialog(activity, str, 4);
				e.setText(""+pdufield.getMinValue());
				return false;
			}
			try{
				float userPduValue = Float.parseFloat(strUserPduValue);
				if(userPduValue > pdufield.getMaxValue()){
					String str =  pdufield.getPduText().getText() + " Value must be in the range "+
					pdufield.getMinValue() + " to " + pdufield.getMaxValue() +"  "+activity.getString(R.string.a_f_pmisp_error_msg);
					MessageHandler.showStringDialog(activity, str , 4);
					e.setText(String.valueOf(pdufield.getCrValue()));
					return false;
				}else if(userPduValue <  pdufield.getMinValue()){
					String str =  pdufield.getPduText().getText() + " Value must be in the range "+
					pdufield.getMinValue() + " to " + pdufield.getMaxValue() +"  "+activity.getString(R.string.a_f_pmisp_error_msg);
					MessageHandler.showStringDialog(activity, str , 4);
					e.setText(""+pdufield.getMinValue());
					return false;
				}
			}catch(NumberFormatException e1){
				
				MessageHandler.showErrorDialog(activity, "pduValue_Error_c_a", 1);
				return false;
			}
			Utility.appround(e);
		}
		return true;
	}
	
	/**
	 * Applies the same bounds to every field in the list.
	 */
	public static void setCommponentMaxMinValue(ArrayList<CommponentPduField> commField, float max, float min) {
		Iterator<CommponentPduField> itr = commField.iterator();
		while(itr.hasNext()){
			CommponentPduField commPdu = itr.next();
			commPdu.setMin(min);
			commPdu.setMax(max);
		}
	}
	
	
	public static void setUserEnterdWayMaxMinValue(ArrayList<CommponentPduField> commField, float max, float min) {
		Iterator<CommponentPduField> itr = commField.iterator();
		while(itr.hasNext()){
			CommponentPduField commPdu = itr.next();
			// The field labelled PMP/PgMP, compared case-insensitively, gets a fixed minimum of
			// 0.25; every other field gets min, and all fields get max.
			if(commPdu.getPduText().getText().toString().equalsIgnoreCase("PMP/PgMP")){
				commPdu.setMin(0.25f);
			}else{
				commPdu.setMin(min);
			}
			commPdu.setMax(max);
		}
	}
	
	/**
	 * Null-safe: a missing home response, a missing list or an empty list all give false.
	 */
	public static boolean hasCertificates(Activity act) {
		PMIHomeResponse res = AppState.getPmiHomeResponse(act);
		if(res == null || res.getCertificationsList() == null 
				|| res.getCertificationsList().size() == 0){
			return false;
		}
		return true;
	}

	/**
	 * True only when the list holds exactly one certification and its certID is 2; any exception,
	 * such as a missing home response, gives false.
	 */
	public static boolean hasCAPMCertificateOnly(Activity act) {
		try {
			PMIHomeResponse res = AppState.getPmiHomeResponse(act);
			if (res.getCertificationsList().size() == 1
					&& res.getCertificationsList().get(0).certID == 2) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns true as soon as a certification type, trimmed and compared case-insensitively, is
	 * "PMP/PgMP" or "PMP"; an empty list gives false. Unlike hasCertificates, this expects a
	 * non-null response and list.
	 */
	public static boolean hasPMPPgMP(Activity con) {
		boolean z=false;
		PMIHomeResponse res = AppState.getPmiHomeResponse(con);
		for (int i = 0; i < res.getCertificationsList().size(); i++) {
			Certifications cert = res.getCertificationsList().get(i);
			if(cert.getType().trim().equalsIgnoreCase("PMP/PgMP") || cert.getType().trim().equalsIgnoreCase("PMP")){
				z = true;
				break;
			}else{
				z = false;
			}
		}
		return z;
	}
	
	/**
	 * Validates fields in list order and stops at the first failure with a dialog. The value of
	 * the PMP/PgMP field becomes the cap for every later field, so that field must come first:
	 * maxForAllField starts at 0, and any positive entry in an earlier field fails as being over
	 * the cap. Each field is then checked against its own min and max, and a field that passes is
	 * rounded to the quarter.
	 */
	public static boolean commponentPduValidate(Activity activity,ArrayList<CommponentPduField> commField ){
		float maxForAllField = 0.0f;
		Iterator<CommponentPduField> itr = commField.iterator();
		while(itr.hasNext()){
			CommponentPduField pudfield = itr.next(); 
			EditText e = pudfield.getPduValueText();
			String strUserPduValue = e.getEditableText().toString().trim();
			float max = pudfield.getMax();
			float min = pudfield.getMin();
			MLog.e("", "usr entered:"+strUserPduValue);
			MLog.e("", "min val:"+min);
			MLog.e("", "max val:"+max);
			
			if(strUserPduValue == null || strUserPduValue.trim().length() <= 0){
				
				String str =  pudfield.getPduText().getText()  + " Value must be in the range " +
						min + " to " + max  + "  "+activity.getString(R.string.a_f_pmisp_error_msg);
				MessageHandler.showStringDialog(activity, str, 4);
				return false;
			}
			try{
				float userPduValue = 0.0f;
				
				// A max of 0 stops validation with a prompt to enter the PMP/PgMP value.
				if(pudfield.getMax() == 0.0f){
					String str =  "Please Enter the PMP/PgMP Value";
					MessageHandler.showStringDialog(activity, str, 4);
					return false;
				}
				
				if((pudfield.getPduText().getText().toString().equalsIgnoreCase("PMP/PgMP"))){
					userPduValue = Float.parseFloat(strUserPduValue);
					maxForAllField = userPduValue;	
				}
					
				if(!(pudfield.getPduText().getText().toString().equalsIgnoreCase("PMP/PgMP"))){
					userPduValue = Float.parseFloat(strUserPduValue);
					// Example: with PMP/PgMP entered as 10 and a later field as 12, the later
					// field fails with "Max value for ... is 10.0".
					if(userPduValue > maxForAllField){//Max value for PMP/PgMP component is a max for all.
						String str = "Max value for " + pudfield.getPduText().getText() + " is " + maxForAllField ;
						MessageHandler.showStringDialog(activity, str, 4);
						return false;
					}
				}
				
				if(pudfield.getPduText().getText().toString().equalsIgnoreCase("PMP/PgMP")){
					MLog.e("", "pmp/pgmp : min val:"+min);
					MLog.e("", "pmp/pgmp : max val:"+max);
				}
				
				userPduValue = Float.parseFloat(strUserPduValue);
				if(userPduValue > max){
					String str =  pudfield.getPduText().getText() + " Value must be in the range "+
					min + " to " + max +"  "+activity.getString(R.string.a_f_pmisp_error_msg);
					MessageHandler.showStringDialog(activity, str , 4);
					return false;
				}else if(userPduValue <  min){
					String str =  pudfield.getPduText().getText() + " Value must be in the range "+
					min + " to " + max +"  "+activity.getString(R.string.a_f_pmisp_error_msg);
					MessageHandler.showStringDialog(activity, str , 4);
					return false;
				}
			}catch(NumberFormatException e1){
				
				MessageHandler.showErrorDialog(activity, "pduValue_Error_c_a", 1);
				return false;
			}
			Utility.appround(e);
		}
		return true;
	}
	
	/**
	 * Snaps a numeric field to the nearest multiple of 0.25 and writes it back with
	 * String.valueOf, so "1.3" becomes 1.25 (1.3 / 0.25 = 5.2, rounded to 5) and "2" becomes
	 * "2.0". Empty text is left alone; non-numeric text throws NumberFormatException.
	 */
	public static void appround(EditText t){
		String str = t.getText().toString();
				if(str != null && str.trim().length() > 0){
				float f = Float.parseFloat(str);
				if (f % 0.25f != 0) {
					int i = Math.round(f / 0.25f);
					f = i * 0.25f;
				}
			t.setText(String.valueOf(f));
		}
	}
	
	/**
	 * Method Validate Future day
	 * @param day
	 * @param month
	 * @param year
	 * @return true: not after current date, false: after current date
	 */
	public static boolean futureDateValidate(int day, int month, int year){
		// month is zero-based, as Calendar.MONTH is, hence the +1 when building the month/day/year
		// text, and DATE_STARTED_DATE_FORMAT must read that order. Today counts as valid because
		// only a date after now returns false. A parse failure leaves sDateCal at its creation
		// time, which is not after cDateCal, so it also returns true.
		Calendar cDateCal = Calendar.getInstance();
		Calendar sDateCal = Calendar.getInstance();
		cDateCal.setTime(new Date());
		SimpleDateFormat sDateform = new SimpleDateFormat(Constants.DATE_STARTED_DATE_FORMAT);
		try {
			Date sdate = sDateform.parse((month+1)+"/"+day+"/"+year);
			sDateCal.setTime(sdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (sDateCal.after(cDateCal))?false:true;
	}
	
	/**
	 * Reads both dates from button labels and parses them with DATE_STARTED_DATE_FORMAT. The
	 * millisecond gap is divided into whole days and then into 30-day months, truncating, so 75
	 * days gives 2. A parse failure shows an error dialog and returns -1.
	 */
	public static long monthDiff(Activity a, int fromDateId, int toDateId){
		String fromDate = ((Button)a.findViewById(fromDateId)).getText().toString();
		String toDate = ((Button)a.findViewById(toDateId)).getText().toString();
		
		SimpleDateFormat fromDateForm = new SimpleDateFormat(Constants.DATE_STARTED_DATE_FORMAT);
		fromDateForm.setTimeZone(TimeZone.getDefault());
		Date fDate;
		Date tDate;
		long diff = -1;
		try {
			fDate = fromDateForm.parse(fromDate);
			tDate = fromDateForm.parse(toDate);
			diff = ((tDate.getTime() - fDate.getTime())/86400000)/30;
		} catch (ParseException e) {
			MessageHandler.showErrorDialog(a, "date_Format_Error", 1);
		}
		return diff;
	}
	
	/**
	 * True only when the from date is strictly later than the to date; equal dates give false, and
	 * so do unparseable labels, after an error dialog.
	 */
	public static boolean isInvalidDate(Activity a, int fromDateId, int toDateId){
		String fromDate = ((Button)a.findViewById(fromDateId)).getText().toString();
		String toDate = ((Button)a.findViewById(toDateId)).getText().toString();
		
		SimpleDateFormat fromDateForm = new SimpleDateFormat(Constants.DATE_STARTED_DATE_FORMAT);
		fromDateForm.setTimeZone(TimeZone.getDefault());
		Date fDate;
		Date tDate;
		try {
			fDate = fromDateForm.parse(fromDate);
			tDate = fromDateForm.parse(toDate);
			if((fDate.getTime()) > (tDate.getTime())){
				return true;
			}
		} catch (ParseException e) {
			MessageHandler.showErrorDialog(a, "date_Format_Error", 1);
		}
		return false;
	}
	
	/**
	 * Case-insensitive match against four certification types; plain "PMP" is not among them,
	 * though getPDUvalue accepts it.
	 */
	public static boolean isValidCertTypeToShow(String certType){
		return (certType.equalsIgnoreCase("PMP/PgMP") ||
				certType.equalsIgnoreCase("PMI-SP") ||certType.equalsIgnoreCase("PMI-ACP") ||
				certType.equalsIgnoreCase("PMI-RMP"))?true:false;
	}
	
	/**
	 * Chooses a table by certification type, then an index by month count: under 6 gives 0, 6 to
	 * 12 gives 1, 13 to 24 gives 2, and 25 or more gives 3. For "PMI-SP" with 8 months it returns
	 * PDU_PMP_SP_VALUE[1]. An unknown type returns -1.0.
	 */
	public static double getPDUvalue(String crType, long noOfMonth){		
		
		if(crType.equalsIgnoreCase("PMP/PgMP") || crType.equalsIgnoreCase("PMP")){
			if(noOfMonth < 6){
				return Constants.PDU_PMP_PGMP_VALUE[0];
			}else if(noOfMonth >= 6 && noOfMonth < 13){
				return Constants.PDU_PMP_PGMP_VALUE[1];
			}else if(noOfMonth >= 13 && noOfMonth < 25){
				return Constants.PDU_PMP_PGMP_VALUE[2];
			}else if(noOfMonth >= 25){
				return Constants.PDU_PMP_PGMP_VALUE[3];
			}
		}else if(crType.equalsIgnoreCase("PMI-SP")){
			if(noOfMonth < 6){
				return Constants.PDU_PMP_SP_VALUE[0];
			}else if(noOfMonth >= 6 && noOfMonth < 13){
				return Constants.PDU_PMP_SP_VALUE[1];
			}else if(noOfMonth >= 13 && noOfMonth < 25){
				return Constants.PDU_PMP_SP_VALUE[2];
			}else if(noOfMonth >= 25){
				return Constants.PDU_PMP_SP_VALUE[3];
			}
		}else if(crType.equalsIgnoreCase("PMI-ACP")){
			if(noOfMonth < 6){
				return Constants.PDU_PMP_AP_VALUE[0];
			}else if(noOfMonth >= 6 && noOfMonth < 13){
				return Constants.PDU_PMP_AP_VALUE[1];
			}else if(noOfMonth >= 13 && noOfMonth < 25){
				return Constants.PDU_PMP_AP_VALUE[2];
			}else if(noOfMonth >= 25){
				return Constants.PDU_PMP_AP_VALUE[3];
			}
		}else if(crType.equalsIgnoreCase("PMI-RMP")){
			if(noOfMonth < 6){
				return Constants.PDU_PMP_RMP_VALUE[0];
			}else if(noOfMonth >= 6 && noOfMonth < 13){
				return Constants.PDU_PMP_RMP_VALUE[1];
			}else if(noOfMonth >= 13 && noOfMonth < 25){
				return Constants.PDU_PMP_RMP_VALUE[2];
			}else if(noOfMonth >= 25){
				return Constants.PDU_PMP_RMP_VALUE[3];
			}
		}
		return -1.0;
	}
	
	/**
	 * Same matching as mapBookMarkAndallEvent, but against the stored id list, which
	 * getBookmarkmarkEventIdList never returns as null.
	 */
	public static void mapBookMarkEventList(List<Events> allEventList, Activity activity){
		List<String> bookMarkeEventList = getBookmarkmarkEventIdList(activity);
		if(bookMarkeEventList != null && allEventList != null){
			for(int i = 0; i < allEventList.size(); i++){
				for(int j = 0; j < bookMarkeEventList.size(); j++){
					if(allEventList.get(i).getEventId().equalsIgnoreCase(bookMarkeEventList.get(j))){
						allEventList.get(i).setBookMarked(true);
						break;
					}else{
						allEventList.get(i).setBookMarked(false);
					}
				}
			}
		}
	}
	
	/**
	 * SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
	 * choose not to show the keyboard.
	 */
	public static void showKeyBoard(Context act, View view) {
		 InputMethodManager inputMgr = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
	     inputMgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
	
	/**
	 * Hands the event to the calendar app through an edit intent, so the user confirms and picks
	 * the calendar there; this app writes nothing itself.
	 */
	public static void addEventIntoCalendarInVersion4_0AndAbove(final Activity activity, final CalendarParam calendarParam ){
	     final Intent intent = new Intent(Intent.ACTION_EDIT);
	      intent.setType("vnd.android.cursor.item/event");
	      intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarParam.getBeginTime());
	      intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarParam.getEndTime());
	      intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, calendarParam.getAllDay());
	      intent.putExtra(CalendarContract.Events.TITLE, calendarParam.getTitle());
	      intent.putExtra(CalendarContract.Events.DESCRIPTION, calendarParam.getDescription());
	      intent.putExtra(CalendarContract.Events.EVENT_LOCATION, calendarParam.getEventLocation());
	      // busy availability, private access level
	      intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
	      intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
	      activity.startActivity(intent);
	}
	/**
	 * Add event to calendar
	 * @param act
	 * @param calendarparam
	 */
	public static void addEventToCalendar(final Activity act, final CalendarParam calendarparam) {
		
		final ContentResolver contentResolver = act.getContentResolver();
		
		// Build.VERSION.SDK is the API level as a string; the URI constants are chosen by whether
		// it is at least 8 (FROYO).
		boolean isSdkVersion8AndAbove = (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) ? true : false;
		
		String calendarUri;
		String eventUri;
		String remainderUri;
		if(isSdkVersion8AndAbove){
			calendarUri = Constants.CALENDAR_URI_SDK_VERSION_8_AND_ABOVE;
			eventUri = Constants.CALEDAR_EVENT_URI_SDK_VERSION_8_AND_ABOVE;
			remainderUri = Constants.CALEDAR_REMAINDER_URI_SDK_VERSION_8_AND_ABOVE;
		}else{
			calendarUri = Constants.CALENDAR_URI_SDK_VERSION_LOWER_THAN_8;
			eventUri = Constants.CALEDAR_EVENT_URI_SDK_VERSION_LOWER_THAN_8;
			remainderUri = Constants.CALEDAR_REMAINDER_URI_SDK_VERSION_LOWER_THAN_8;
		}
			
		// Lists calendars by id and display name. The cursor is copied into two parallel arrays so
		// the dialog does not need it, which lets it be closed right after the dialog is shown.
		Cursor cursor = contentResolver.query(Uri.parse(calendarUri),
				new String[] { "_id", "displayname" }, null, null, null);
		cursor.moveToFirst();
		final int[] calendarId = new int[cursor.getCount()];
		final String[] calendarNames = new String[cursor.getCount()];
		for (int i = 0; i < calendarId.length; i++) {
			
			calendarId[i] = cursor.getInt(0);
			calendarNames[i] = cursor.getString(1);
			MLog.d("", "Calendar Name = "+calendarNames[i]);
			cursor.moveToNext();
		}
		AlertDialog.Builder ad = new AlertDialog.Builder(act);
		final String eventsUri = eventUri;
		final String remindersUri = remainderUri;
		// No item is preselected (-1). Tapping a calendar inserts the event into it at once, adds
		// a 30-minute reminder for the new event id taken from the returned Uri's last path
		// segment, and closes the dialog. If the insert returns null, no reminder is added and no
		// toast is shown.
		ad.setSingleChoiceItems(calendarNames, -1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						ContentValues event = new ContentValues();
						event.put("calendar_id", calendarId[whichButton]);
						event.put(CalendarContract.Events.TITLE, calendarparam.getTitle());
						event.put(CalendarContract.Events.DESCRIPTION, calendarparam.getDescription());
						event.put(CalendarContract.Events.EVENT_LOCATION, calendarparam.getEventLocation());
						event.put("dtstart", calendarparam.getBeginTime());
						event.put("dtend", calendarparam.getEndTime());
						event.put("eventStatus", calendarparam.getEventStatus());

						Uri newEvent = contentResolver.insert(Uri.parse(eventsUri), event);
						if (newEvent != null) {
							long id = Long.parseLong(newEvent.getLastPathSegment());
							ContentValues values = new ContentValues();
							values.put("event_id", id);
							values.put("method", 1);
							values.put("minutes", 30);
							contentResolver.insert(Uri.parse(remindersUri), values);
							Toast.makeText(act, act.getString(R.string.event_added_successfully), Toast.LENGTH_LONG).show();
						}
						dialog.cancel();
					}
				}).create().show();
		cursor.close();
	}

	public static void disableCopyPaste(final Activity activity){
		//Overwrites the clipboard so previously copied text can't be pasted
		ClipboardManager clipboard = (ClipboardManager) activity
			  .getSystemService(Activity.CLIPBOARD_SERVICE);
			 clipboard.setText(" ");
	}
	
	
	/**
	 * Each option's id is its index in Constants.OPTIONS.
	 */
	public static List<Options> getPhotoUploadOptions(){
		
		List<Options> list = new ArrayList<Options>();
		for (int i = 0; i < Constants.OPTIONS.length; i++) {
			list.add(new Options(i, Constants.OPTIONS[i]));
		}
		return list;
	}
	public static List<Options> getDeleteOptions(){
		
		List<Options> list = new ArrayList<Options>();
		Options opt = new Options(Constants.CONFIRM_DELETE, Constants.DELETE_PHOTO_TXT);
		list.add(opt);
		
		opt = new Options(Constants.CANCEL_DELETE, Constants.CANCEL_DELETE_PHOTO_TXT);
		list.add(opt);
		return list;
	}
	public static boolean isSDCardAvailabe(){
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Take photo from camera
	 * @param activity
	 */
	public static void takePhotoFromCamera(Uri capturedImageUri, Activity activity){
		// The camera app writes the full-size image to capturedImageUri; the result reaches the
		// activity's onActivityResult with TAKE_PHOTO.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
		activity.startActivityForResult(intent, Constants.TAKE_PHOTO);
	}
	
	/**
	 * Choose photo from gallery
	 * @param activity
	 */
	public static void choosePhotoFromGallery(Activity activity){
		// Any app that returns image content can answer; the picked Uri arrives with CHOOSE_PHOTO.
		Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
	    activity.startActivityForResult(intent, Constants.CHOOSE_PHOTO);
	}
	
	/**
	 * Crop photo
	 * @param activity
	 * @param imageUri
	 * @param cropUri
	 */
	public static void cropPhoto(final Activity activity, final Uri imageUri, Uri cropUri) {

		// Looks up crop handlers for the crop action. If there are none, a toast is shown; exactly
		// one is launched directly on imageUri; several are offered in a chooser dialog built from
		// their labels and icons. Cancelling the chooser deletes imageUri through the content
		// resolver. The result returns with CROP_PHOTO, and any exception is only printed.
		try {
			
			final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();
			
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setType("image/*");
			
			List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities( intent, 0 );

			 // Crop settings: a 200 x 200 JPEG at a 1:1 aspect, written to cropUri, with no bitmap
			 // returned in the result.
			 intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra("crop", true);
			
			
			if (list == null || list.isEmpty()) {
				Toast.makeText(activity, "Can not find image crop app", Toast.LENGTH_SHORT).show();
			} else {
				if (list.size() == 1) {
					intent.setData(imageUri);
					Intent i = new Intent(intent);
					ResolveInfo res = list.get(0);

					i.setComponent(new ComponentName(
							res.activityInfo.packageName,
							res.activityInfo.name));
					activity.startActivityForResult(i, Constants.CROP_PHOTO);

				} else {
					for (ResolveInfo res : list) {
						final CropOption co = new CropOption();
						co.title = activity.getPackageManager().getApplicationLabel(
								res.activityInfo.applicationInfo);
						co.icon = activity.getPackageManager().getApplicationIcon(
								res.activityInfo.applicationInfo);
						co.appIntent = new Intent(intent);
						co.appIntent.setComponent(new ComponentName(
								res.activityInfo.packageName,
								res.activityInfo.name));

						cropOptions.add(co);

					}

					CropOptionAdapter adapter = new CropOptionAdapter(
							activity, cropOptions);

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("Choose Crop App");
					builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int item) {
									activity.startActivityForResult(
											cropOptions.get(item).appIntent,
											Constants.CROP_PHOTO);
								}
							});

					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (imageUri != null) {
								activity.getContentResolver().delete(imageUri,
										null, null);
							}
						}
					});

					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same crop settings as cropPhoto, but the output always goes to tmp_.jpg at the root of
	 * external storage.
	 */
	public static Intent getCropIntent(Uri uri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
	    Uri uu = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"tmp_"+".jpg"));
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, uu);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("crop", true);
		return intent;
	}
	
	/**
	 * Deletes by the Uri's path, so it suits file Uris; a null Uri is ignored and a missing file
	 * is only logged.
	 */
	public static void deleteFile(Uri uri){
		if(uri != null){
			File file = new File(uri.getPath());
			if (file.exists()) {
				file.delete();
				MLog.e("", "File deleted");
			}else{
				MLog.e("", "Failed to delete file");
			}
		}
	}
	
	/**
	 * Reads the whole file into memory and encodes it as one Base64 line with no line breaks
	 * (NO_WRAP); any failure returns null.
	 */
	public static String getBase64Image(Uri fileUri){
		String s = null;
		try (InputStream in = new FileInputStream(new File(fileUri.getPath()))) {
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int byteRead;
			while ((byteRead = in.read(b)) != -1) {
				bao.write(b, 0, byteRead);
			}
			s = Base64.encodeToString(bao.toByteArray(),
					Base64.NO_WRAP);
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	
	/**
	 * A null message counts as failure; the return value tells the caller which of the two dialogs
	 * was shown.
	 */
	public static boolean showUploadStatus(Activity activity, ReturnMessage returnMessage){

		boolean ret = true;

		if (returnMessage != null && returnMessage.isUploadSuccess()) {
			MessageHandler.showStringDialog(activity,activity.getString(R.string.image_upload_success_msg), -1);
		}else{
			ret = false;
			MessageHandler.showStringDialog(activity,activity.getString(R.string.image_upload_failure_msg), -1);
		}
		return ret;
	}
	
	/**
	 * Reads a down-sampled bitmap, scales it to IMAGE_WIDTH x IMAGE_HEIGHT without filtering, and
	 * saves it as JPEG at quality 50 to the final photo path, overwriting it. Returns false on any
	 * exception or OutOfMemoryError, including a null bitmap from readBitmap. Run this before
	 * isValidPhotSize, which measures that file.
	 */
	public static boolean resizeUploadImage(Activity activity, Uri uri){
		Bitmap bOutput;
		boolean ret = false;
		try{
			Bitmap bInput = readBitmap(activity, uri);
			bOutput = Bitmap.createScaledBitmap(bInput, Constants.IMAGE_WIDTH, Constants.IMAGE_HEIGHT, false);
			File file = new File(getValidatePhotoPath());
			FileOutputStream fOut = new FileOutputStream(file);
			bOutput.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
			fOut.flush();
			fOut.close();
			//Recycle memory
			bInput.recycle();
			bOutput.recycle();
			ret = true;
		}catch(Exception e){
			e.printStackTrace();
			MLog.e("", "Image resize failed");
		}catch (OutOfMemoryError error) {
			error.printStackTrace();
		}
		return ret;
	}
	
	public static boolean isValidPhotSize(){
		File file = new File(getValidatePhotoPath());
		// A missing file has length 0 and so passes this check.
		if(file.length() <= Constants.PHOTO_SIZE){
			return true;
		}else{
			MLog.e("", "Image size failed");
			return false;
		}
	}
	
	/**
	 * Prefers the camera capture Uri; the crop Uri is used only when there was no capture.
	 */
	public static Uri getSelectedUri(Uri captureUri, Uri cropUri){
		if(captureUri == null){
			MLog.d("", "Capture uri is empty");
			return cropUri;
		}else{
			MLog.d("", "Crop uri is empty");
			return captureUri;
		}
	}
	
	/**
	 * Shared path of the resized upload image, written by resizeUploadImage and measured by
	 * isValidPhotSize.
	 */
	public static String getValidatePhotoPath(){
		return Constants.APP_FOLDER + File.separator + Constants.FINAL_IMAGE;
	}
	
	/**
	 * Millisecond timestamps keep successive file names distinct; getImageUri below follows the
	 * same scheme.
	 */
	public static Uri getCropImageUri(){
		return Uri.fromFile(new File(Constants.APP_FOLDER, "crop_photo_" + System.currentTimeMillis() + ".jpg"));
	}
	
	public static Uri getImageUri(){
		return Uri.fromFile(new File(Constants.APP_FOLDER, "captured_photo_" + System.currentTimeMillis() + ".jpg"));
	}
	
	/**
	 * mkdir creates only the last level, so the parent of APP_FOLDER must already exist.
	 */
	public static void createAppFolder(){
		File file = new File(Constants.APP_FOLDER);
		if(!file.exists()){
			file.mkdir();
		}
	}
	
	/**
	 * Delete responses reuse the upload success flag; null counts as failure.
	 */
	public static boolean getDeleteStatus(ReturnMessage response){
		return (response != null && response.isUploadSuccess())?true:false;
	}
	
	/**
	 * Passes each entry of APP_FOLDER to deleteFile; the folder itself stays.
	 */
	public static void deleteJallaLixFiles(){
		File dir = new File(Constants.APP_FOLDER);
		if(dir.exists() && dir.isDirectory()){
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(Uri.fromFile(files[i]));
			}
		}
	}
	
	/**
	 * Carries the registration user name and password to the login screen, together with a flag
	 * marking the launch as coming from registration, then finishes the current activity so Back
	 * does not return to it.
	 */
	public static void pushLoginScreen(Activity activity, PMIRegUserReq req){
		Intent intent = new Intent(activity,
				LoginActivity.class);
		intent.putExtra(Constants.U_NAME, req.userName);
		intent.putExtra(Constants.PWD, req.password);
		intent.putExtra(Constants.IS_FROM_REGISTRATION, true);
		//Clear activities above the login screen
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	/**
	 * Returns the index of the first exact, case-sensitive match, or -1 when there is none or when
	 * either argument is null.
	 */
	public static int findIndexOfStringInArray(String[] arr, String searchWord){
		if(arr == null || searchWord == null){
			return -1;
		}
		for (int i = 0; i < arr.length; i++) {
			if(arr[i].equals(searchWord)){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * inSampleSize set to SAMPLE_SIZE decodes a reduced image to save memory. Decoding runs in
	 * finally even when opening failed; the missing descriptor then raises a NullPointerException,
	 * which is caught below, and null is returned.
	 */
	public static Bitmap readBitmap(Activity activity, Uri selectedImage) {
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Constants.SAMPLE_SIZE;
		AssetFileDescriptor fileDescriptor = null;
		try {
			fileDescriptor = activity.getContentResolver()
					.openAssetFileDescriptor(selectedImage, "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				bm = BitmapFactory.decodeFileDescriptor(
						fileDescriptor.getFileDescriptor(), null, options);
				fileDescriptor.close();
			} catch (IOException | NullPointerException e) {
				// A file that could not be opened leaves no descriptor, and no bitmap.
				e.printStackTrace();
			}
		}
		return bm;
	}
	/**
	 * Opens a chooser for ACTION_SEND with the given MIME type; if no app can handle it, a short
	 * toast is shown instead.
	 */
	public static void sendMail(Activity activity, String type, String subject, String body, String[] emailId){
		 Intent i = new Intent(Intent.ACTION_SEND);
	      i.setType(type);
	      i.putExtra(android.content.Intent.EXTRA_EMAIL, emailId);
	      i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
	      i.putExtra(android.content.Intent.EXTRA_TEXT, body);
	      try {
	          activity.startActivity(Intent.createChooser(i, "Send mail..."));
	      } catch (ActivityNotFoundException ex) {
	      	Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	      }catch(Exception e){
	    	  e.printStackTrace();
	      }
	}
	
/**
 * Writes null over both cached responses on disk, gives AppState null for both, and blanks the
 * token, so getAuthenticationToken returns an empty string afterwards.
 */
public static void clearUserCredential(Activity	activity){	
	
		//Clear existing login response
		setPmiObject(Constants.PMI_AUTH_RESPONSE, activity, null);
		//Clear existing home screen response
		setPmiObject(Constants.PMI_HOME_RESPONSE, activity, null);
		//Clear login response kept in memory
		AppState.setPmiAuthenticationResponse(null);
		//Clear home screen response kept in memory
		AppState.setPmiHomeResponse(null);
		//Clear existing authentication token
		setAuthenticationToken(activity, "");
	}

/**
 * Builds a client with HTTP on port 80 and HTTPS on port 443 through the default SSL socket
 * factory with browser-compatible host name checks, UTF-8 content and HTTP/1.1. The thread-safe
 * connection manager lets one client serve requests from several threads. Any exception during
 * setup falls back to a default client.
 */
public static DefaultHttpClient getNewHttpClient() {
    try {
        
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", sf, 443));

        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

        return new DefaultHttpClient(ccm, params);
    }
    catch (Exception e) {
        return new DefaultHttpClient();
    }
}
	
}
