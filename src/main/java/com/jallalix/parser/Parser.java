/*
 * Reads an HTTP response body into one string, then uses Gson to decode it into the response type
 * each endpoint expects. Every parse method first calls convertStreamToString and passes the raw
 * text to MLog.d. It then builds a fresh Gson: the home, blog, comment and event methods register
 * DateDeserializer so Date fields accept digit-bearing values, and the rest use default Gson
 * settings. No method throws, because read or decode failures are printed and leave the result
 * null, so callers must check for null. The methods share no state.
 */
package com.jallalix.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jallalix.MLog;
import com.jallalix.restype.EventDetailListResponse;
import com.jallalix.restype.PMIAddCommentResponse;
import com.jallalix.restype.PMIAuthenticationResponse;
import com.jallalix.restype.PMIBlogEventDetailResponse;
import com.jallalix.restype.PMIBlogsAndEventResponse;
import com.jallalix.restype.PMICommResponse;
import com.jallalix.restype.PMICommentFollowResponse;
import com.jallalix.restype.PMICommentsResponse;
import com.jallalix.restype.PMIEventDetailResponse;
import com.jallalix.restype.PMIEventListResponse;
import com.jallalix.restype.PMIHomeResponse;
import com.jallalix.restype.PMIJobTitlesResponse;
import com.jallalix.restype.PMIPDUActivityResponse;
import com.jallalix.restype.PMIPDUComponents;
import com.jallalix.restype.PMIPDUResponse;
import com.jallalix.restype.PMIProfileDataResponse;
import com.jallalix.restype.ResponseHeader;
import com.jallalix.restype.ReturnMessage;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.apache.http.HttpResponse;

public class Parser {

	/**
	 * Joins the body line by line. Any exception is caught, including a NullPointerException when
	 * getEntity returns null, so the result is null for a missing entity or a failed read and an
	 * empty string for an empty body.
	 */
	public static String convertStreamToString(HttpResponse response){
		String result = null;
		// No charset is passed, so bytes are decoded with the platform default charset, whatever
		// charset the response declares. The reader is closed however reading ends, which releases
		// the connection.
		try (InputStream inputStream = response.getEntity().getContent();
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
			String line;
			// Starting from an empty string rather than null lets an empty body come back as "",
			// distinct from a failed read.
			result = "";
			while ((line = bufferedReader.readLine()) != null) {
				// readLine strips line terminators, so "{\n\"a\":1}" arrives as "{\"a\":1}", which
				// parses the same because breaks between JSON tokens are only whitespace.
				result += line;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any partial text is discarded, so callers never decode half a body.
			result = null;
		}

		return result;

	}

	/**
	 * With DateDeserializer registered, a Date field holding "x1500y" or 1500 becomes new
	 * Date(1500), and one holding "abc" becomes null.
	 */
	public static PMIHomeResponse parseHomeResponse(HttpResponse response){

		// The result stays null when reading or decoding fails.
		PMIHomeResponse jsonResponse = null;

		try{

			String responseText = convertStreamToString(response);
			// This runs before decoding, so a null text from a failed read is passed to MLog.d as
			// well.
			MLog.d("", responseText);

            /* Support the DateTime to long on custom parser */
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
            // Gson returns null for null or empty text, so a failed read reaches the caller as
            // null without an exception.
            jsonResponse = gson.fromJson(responseText, PMIHomeResponse.class);

		}catch(Exception ex){
			ex.printStackTrace();

		}

		return jsonResponse;
	}

	/**
	 * Decodes only the common ResponseHeader shape.
	 */
	public static ResponseHeader parseGetUserResponse(HttpResponse response) {

		ResponseHeader jsonResponse = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			// Default Gson ignores JSON keys with no matching field, so a reply that carries more
			// than the header still decodes.
			Gson gson = new Gson();
			jsonResponse = gson.fromJson(responseText, ResponseHeader.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return jsonResponse;
	}

	/**
	 * Same steps and result type as parseGetUserResponse, with null on any failure.
	 */
	public static ResponseHeader parseResetPwdResponse(HttpResponse response) {

		ResponseHeader jsonResponse = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			jsonResponse = gson.fromJson(responseText, ResponseHeader.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return jsonResponse;
	}


	/**
	 * Same steps and result type as parseGetUserResponse.
	 */
	public static ResponseHeader parseChangePwdResponse(HttpResponse response) {

		ResponseHeader jsonResponse = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			jsonResponse = gson.fromJson(responseText, ResponseHeader.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return jsonResponse;
	}

	/**
	 * Same steps and result type as parseGetUserResponse.
	 */
	public static ResponseHeader parseFindUserByMailResponse(HttpResponse response) {

		ResponseHeader jsonResponse = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			jsonResponse = gson.fromJson(responseText, ResponseHeader.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return jsonResponse;
	}

	/**
	 * Same steps and result type as parseGetUserResponse.
	 */
	public static ResponseHeader parseSendUserForMailResponse(HttpResponse response) {

		ResponseHeader jsonResponse = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			jsonResponse = gson.fromJson(responseText, ResponseHeader.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return jsonResponse;
	}

	/**
	 * Same steps and result type as parseGetUserResponse, with null on any failure.
	 */
	public static ResponseHeader parseRegisterUserResponse(HttpResponse response) {

		ResponseHeader jsonResponse = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			jsonResponse = gson.fromJson(responseText, ResponseHeader.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return jsonResponse;
	}

	/**
	 * Uses plain Gson with no Date adapter, so any Date field in PMICommResponse gets Gson's
	 * default date handling instead of digit extraction.
	 */
	public static PMICommResponse parseCommunitiesResponse(HttpResponse response) {

		PMICommResponse jsonResponse = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			jsonResponse = gson.fromJson(responseText, PMICommResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return jsonResponse;
	}

	/**
	 * If one date value fails in DateDeserializer, for example an object instead of a primitive,
	 * the whole decode fails and the method returns null rather than a partial result.
	 */
	public static PMIBlogsAndEventResponse parseBlogAndEventResponse(HttpResponse response) {

		PMIBlogsAndEventResponse jsonResponse = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

            /* Support the DateTime to long on custom parser */
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
			jsonResponse = gson.fromJson(responseText, PMIBlogsAndEventResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return jsonResponse;
	}

	/**
	 * Returns Object, but the value is always a PMIAuthenticationResponse or null, so callers must
	 * cast.
	 */
	public static Object parseAuthenticationRespose(HttpResponse response) {

		Object objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);
            // No Date adapter is registered here.
            Gson gson = new Gson();
            objJson = gson.fromJson(responseText, PMIAuthenticationResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Uses the same Date adapter as parseHomeResponse, so digit-bearing date values become epoch
	 * milliseconds.
	 */
	public static PMIBlogEventDetailResponse parseBlogEventDetailResponse(HttpResponse response) {

		PMIBlogEventDetailResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

            /* Support the DateTime to long on custom parser */
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
            objJson = gson.fromJson(responseText, PMIBlogEventDetailResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Decodes a comment list with the Date adapter, and one bad date value nulls the whole result.
	 */
	public static PMICommentsResponse parseBlogEventViewCommentsResponse(HttpResponse response) {

		PMICommentsResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

            /* Support the DateTime to long on custom parser */
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
			objJson = gson.fromJson(responseText, PMICommentsResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Uses plain Gson, and returns null on read or decode failure.
	 */
	public static PMIAddCommentResponse parseAddCommentResponse(HttpResponse response) {

		PMIAddCommentResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, PMIAddCommentResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Uses plain Gson with no Date adapter.
	 */
	public static PMICommentFollowResponse parseFollowAndUnFollowCommentResponse(HttpResponse response) {

		PMICommentFollowResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, PMICommentFollowResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Uses plain Gson with no Date adapter, and returns null on failure.
	 */
	public static PMIPDUResponse parsePDUResponse(HttpResponse response) {

		PMIPDUResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, PMIPDUResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Uses plain Gson, so profile fields map by default Gson rules.
	 */
	public static PMIProfileDataResponse parseProfileData(HttpResponse response) {

		PMIProfileDataResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, PMIProfileDataResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Decodes event search results with the Date adapter registered.
	 */
	public static PMIEventListResponse parseSearchEventResponse(HttpResponse response) {

		PMIEventListResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

            /* Support the DateTime to long on custom parser */
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
			objJson = gson.fromJson(responseText, PMIEventListResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Decodes into PMIPDUActivityResponse, the type parsePMIActivityResponse also uses, so both
	 * give identical objects for the same text.
	 */
	public static PMIPDUActivityResponse parseCountriesResponse(HttpResponse response) {

		PMIPDUActivityResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, PMIPDUActivityResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Uses plain Gson, and returns null on any failure.
	 */
	public static PMIJobTitlesResponse parseJobTitleResponse(HttpResponse response) {

		PMIJobTitlesResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, PMIJobTitlesResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}

	/**
	 * Decodes into PMIPDUComponents directly, with no separate response wrapper type.
	 */
	public static PMIPDUComponents parsePMIComponentResponse(HttpResponse response) {

		PMIPDUComponents objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, PMIPDUComponents.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}
	
	/**
	 * Same decode as parseCountriesResponse.
	 */
	public static PMIPDUActivityResponse parsePMIActivityResponse(HttpResponse response) {

		PMIPDUActivityResponse objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, PMIPDUActivityResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}
	
	/**
	 * Decodes an event detail with the Date adapter, and returns null on failure.
	 */
	public static PMIEventDetailResponse parseEventViewComment(HttpResponse response) {

		PMIEventDetailResponse objJson= null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

            /* Support the DateTime to long on custom parser */
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
			objJson = gson.fromJson(responseText, PMIEventDetailResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}
	
	/**
	 * Decodes bookmarked events with the Date adapter, so each Date field follows the
	 * digit-extraction rule.
	 */
	public static EventDetailListResponse parsePMIBookmarkEvents(HttpResponse response) {

		EventDetailListResponse objJson= null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

            /* Support the DateTime to long on custom parser */
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
			objJson = gson.fromJson(responseText, EventDetailListResponse.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}
	
	/**
	 * Uses plain Gson to decode a ReturnMessage, and returns null on failure.
	 */
	public static ReturnMessage parsePMIPhotoUploadResponse(HttpResponse response) {

		ReturnMessage objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, ReturnMessage.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}
	
	/**
	 * Returns Object holding a ResponseHeader or null, decoded the same way as
	 * parseGetUserResponse, so callers must cast.
	 */
	public static Object parsePMIRegisterDeviceResponse(HttpResponse response) {

		Object objJson = null;

		try {

			String responseText = convertStreamToString(response);
			MLog.d("", responseText);

			Gson gson = new Gson();
			objJson = gson.fromJson(responseText, ResponseHeader.class);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return objJson;
	}
	
}
