/*
 * Starts the app's web service calls. Each send method builds a RestClient with a URL and a
 * request id, then adds headers and either a JSON body or query parameters, and calls execute.
 * RestClient casts the passed Activity to ResponseListener and hands the request to an
 * AsynchronousSender with that id, so the Activity must implement ResponseListener. The account
 * calls set their headers by hand and send no token, while the other calls add the token through
 * the two fill helpers. An exception from execute is only printed, and the caller is not told.
 */
package com.jallalix.webservice;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jallalix.Config;
import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.reqtype.GetUserReq;
import com.jallalix.reqtype.NewPasswordReq;
import com.jallalix.reqtype.PMIAddCommentRequest;
import com.jallalix.reqtype.PMIAuthenticationRequest;
import com.jallalix.reqtype.PMIBlogEventRequest;
import com.jallalix.reqtype.PMIBookmarkEventReq;
import com.jallalix.reqtype.PMIEventSearchRequset;
import com.jallalix.reqtype.PMIProfessionalDataRequest;
import com.jallalix.reqtype.PMIRegUserReq;
import com.jallalix.reqtype.ResetPasswordReq;
import com.jallalix.reqtype.SendUserNameReq;
import com.jallalix.reqtype.SubmitRQ;
import com.jallalix.utility.Utility;

import java.util.List;

/**
 * Every method is static and the class holds no fields, so each call builds its own RestClient and
 * calls never share headers or bodies.
 */
public class RequestManager {

	/**
	 * Adds JSON Accept and Content-Type headers and the token from Utility.getAuthenticationToken
	 * for the calls that act as the signed-in user. RestClient only records them here and copies
	 * them onto the HTTP request when execute runs.
	 */
	private static void fillCommonParameters(Activity context, RestClient request)
	{
		request.addHeader("Accept", "application/json");
		request.addHeader("Content-Type", "application/json");
		request.addHeader("Authorization", Utility.getAuthenticationToken(context));
	}
	
	/**
	 * Posts the Gson form of userReq to the authentication host with only a Content-Type header
	 * and no token. The reply comes back to context under PMI_GET_USER_RQ.
	 */
	public static void sendPMIGetUserReq(Activity context, GetUserReq userReq)
	{
		RestClient request = new RestClient(Config.PMI_AUTHENTICATION_URL + Constants.PMI_GET_MOBILE_USER, Constants.PMI_GET_USER_RQ);
		request.addHeader("Content-Type", "application/json");
		request.setJsonBody(new Gson().toJson(userReq));
		try {
			request.execute(RestClient.REQUEST_METHOD.POST,context);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		} 
	}
	
	/**
	 * Adds the same three headers as fillCommonParameters with lower-case names. HTTP header names
	 * are case-insensitive, so the server receives the same headers.
	 */
	private static void fillUploadCommonParameters(Activity context, RestClient request)
	{
		request.addHeader("accept", "application/json");
		request.addHeader("content-type", "application/json");
		request.addHeader("authorization", Utility.getAuthenticationToken(context));
	}
	
	/**
	 * Posts resetPasswordReq as JSON to the authentication host without a token. The reply is
	 * tagged RESET_PASSWORD_RQ.
	 */
	public static void sendPMIResetPasswordReq(Activity contxt, ResetPasswordReq resetPasswordReq)
	{
		RestClient request = new RestClient(Config.PMI_AUTHENTICATION_URL + Constants.RESET_PASSWORD, Constants.RESET_PASSWORD_RQ);
		request.addHeader("Content-Type", "application/json");
		request.setJsonBody(new Gson().toJson(resetPasswordReq));
		try {
			request.execute(RestClient.REQUEST_METHOD.POST,contxt);
		} 
		catch (Exception e)
		{
		     e.printStackTrace();
		}

	}
	
	/**
	 * Same pattern as the reset call, with its own path and request id, so the listener can tell
	 * the two replies apart.
	 */
	public static void sendPMIChangePasswordReq(Activity contxt, NewPasswordReq newPasswordReq)
	{
		RestClient request = new RestClient(Config.PMI_AUTHENTICATION_URL + Constants.CHANGE_PASSWORD, Constants.CHANGE_PASSWORD_RQ);
		request.addHeader("Content-Type", "application/json");
		request.setJsonBody(new Gson().toJson(newPasswordReq));
		try {
			request.execute(RestClient.REQUEST_METHOD.POST,contxt);
		} 
		catch (Exception e)
		{
		     e.printStackTrace();
		}

	}

	/**
	 * Builds the body by hand. PageSize and PageIndex go in as the JSON strings "1" and "0", not
	 * as numbers. Because of String.valueOf, a null mailID becomes the quoted text null and the
	 * body still parses.
	 */
	public static void sendPMIFindUserByMailReq(Activity context,String authKey,String scope, String mailID)
	    {
		RestClient request = new RestClient(Config.PMI_AUTHENTICATION_URL + Constants.PMI_FIND_USER_BYMAIL, Constants.PMI_FIND_USER_BYMAIL_RQ);
		request.addHeader("accept", "application/json");
		request.addHeader("content-Type", "application/json");
		
		// the mail address is escaped as a JSON string literal
		String jString = "{\"EmailToMatch\":"+ new Gson().toJson(String.valueOf(mailID)) +",\"PageSize\":\"1\",\"PageIndex\":\"0\"}";

		
	    request.setJsonBody(jString);
		try {
			request.execute(RestClient.REQUEST_METHOD.POST,context);
		} 
		catch (Exception e)
		{
		     e.printStackTrace();
		}

	  }

	
	/**
	 * Unlike the other account calls, this one targets PMI_URL rather than the authentication
	 * host, and it still sends no token.
	 */
	public static void sendPMIUsernameForMailReq(Activity context,SendUserNameReq sendUserNameReq )
	    {
			RestClient request = new RestClient(Config.PMI_URL + Constants.PMI_SEND_USERNAME_FORMAIL, Constants.PMI_SEND_USERNAME_FORMAIL_RQ);
			request.addHeader("accept", "application/json");
			request.addHeader("Content-Type", "application/json");
			request.setJsonBody(new Gson().toJson(sendUserNameReq));
			try {
				request.execute(RestClient.REQUEST_METHOD.POST,context);
			} 
			catch (Exception e)
			{
			     e.printStackTrace();
			}

	  }

	
	public static void sendPMIRegistrationReq(Activity context,PMIRegUserReq user)
	    {
			RestClient request = new RestClient(Config.PMI_AUTHENTICATION_URL + Constants.PMI_REGISTER_USER, Constants.PMI_REGISTRATION_RQ);
			request.addHeader("accept", "application/json");
			request.addHeader("content-type", "application/json");
			GsonBuilder builder = new GsonBuilder();
		    builder.disableHtmlEscaping();
		    Gson gson = builder.create();
			request.setJsonBody(gson.toJson(user));
			try {
				request.execute(RestClient.REQUEST_METHOD.POST,context);
			} 
			catch (Exception e)
			{
			     e.printStackTrace();
			}

	  }

/**
 * Sends a DELETE with headers only, because RestClient's DELETE branch attaches no body and no
 * parameters.
 */
public static void deletePhoto(Activity context)
{
	RestClient request = new RestClient(Config.PMI_URL + Constants.DELETE_PHOTO_URL, Constants.PMI_IMAGE_DELETE_REQ);
	fillUploadCommonParameters(context,request);

	try {
		request.execute(RestClient.REQUEST_METHOD.DELETE,context);
	} 
	catch (Exception e)
	{
		e.printStackTrace();
	} 
}

/**
 * Sends the image as a single JSON string literal by wrapping the Base64 text in quotes without
 * escaping. This works because the Base64 alphabet contains no quote or backslash.
 */
public static void sendPhotoUploadRequest(Activity context , Uri mImageUri)
{
	RestClient request = new RestClient(Config.PMI_URL + Constants.UPLOAD_PHOTO, Constants.PMI_IMAGE_UPLOAD_REQ);
	fillUploadCommonParameters(context,request);

	String encodeStr = Utility.getBase64Image(mImageUri);
	if(encodeStr!=null)
	{
		String params = "\"" + encodeStr + "\"";
		request.setJsonBody(params);

			try {
					request.execute(RestClient.REQUEST_METHOD.POST,context);
				} 
			catch (Exception e)
			{
					e.printStackTrace();
			} 

	}
	else
	{
		// When the encoder returns null, no request is made, so no reply reaches context and only
		// this log line records the failure.
		MLog.e("", "Base 64 image is null");
	}

}

/**
 * Makes an authorized GET of the dashboard path. With no parameters added, no query string is
 * appended.
 */
public static void sendPMIHomeScreenReq(Activity context, Object object)
   {
	RestClient request = new RestClient(Config.PMI_URL + Constants.PMI_DASHBOARD, Constants.PMI_HOME_REQ);
	fillCommonParameters(context, request);
		try {
			request.execute(RestClient.REQUEST_METHOD.GET,context);
		} 
		catch (Exception e)
		{
		     e.printStackTrace();
		} 
   }
  
/**
 * Posts a newly built PMIAuthenticationRequest, so the body comes from that class's defaults
 * rather than from the object argument. No token header is set.
 */
public static void sendPMIAuthenticationReq(Activity context, Object object)
   {
	 	RestClient request = new RestClient(Config.PMI_AUTHENTICATION_URL + Constants.PMI_VALIDATE_USER, Constants.PMI_AUTHENTICATION_REQ);
		request.addHeader("Accept", "application/json");
		request.addHeader("Content-Type", "application/json");
		request.setJsonBody(new Gson().toJson(new PMIAuthenticationRequest()));
		try {
			request.execute(RestClient.REQUEST_METHOD.POST,context);
		} 
		catch (Exception e)
		{
		     e.printStackTrace();
		} 

   }

public static void sendPMICommunityReq(Activity context, Object object)
  {
	RestClient request = new RestClient(Config.PMI_URL + Constants.PMI_COMMUNITY, Constants.PMI_COMM_REQ);
	fillCommonParameters(context, request);
    try {
		request.execute(RestClient.REQUEST_METHOD.GET,context);
	} 
    catch (Exception e)
	{
	     e.printStackTrace();
	} 
  }

public static void sendPMIBlogAndEventsReq(Activity context, PMIBlogEventRequest object)
{
	// Puts the selected id before the tab type, so id 42 and tab blog give .../42/blog. Both
	// values are appended as they are, without the Uri.encode step used for PDU keywords.
	String url = Config.PMI_URL + Constants.PMI_COMMUNITY + "/" + object.getSelectedId()+"/"+ object.getTabType() ;
	RestClient request = new RestClient(url, Constants.PMI_BLOG_REQ);
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.GET,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 
} 

public static void sendPMIBlogAndEventsDetailReq(Activity context, PMIBlogEventRequest object)
{
	// Reverses the list order to tab type first, then id, so the same input gives .../blog/42.
	String url = Config.PMI_URL + Constants.PMI_COMMUNITY + "/" + object.getTabType()+"/"+ object.getSelectedId() ;
	RestClient request = new RestClient(url, Constants.PMI_BLOG_EVENT_DETAIL_REQ);
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.GET,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 
}
public static void sendPMIBlogEventViewCommentsReq(Activity context, PMIBlogEventRequest object)
{
	// Appends /comments to the detail path, giving .../blog/42/comments for the example above.
	String url = Config.PMI_URL + Constants.PMI_COMMUNITY + "/" + object.getTabType()+"/"+ object.getSelectedId() +"/comments";
	RestClient request = new RestClient(url, Constants.PMI_BLOG_EVENT_VIEW_COMMENTS_REQ);
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.GET,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 
} 

public static void sendPMIPostCommentReq(Activity context, PMIBlogEventRequest object)
{
	// Always uses the blogentry segment whatever the tab type, and only the comment text is copied
	// into the body.
	String url = Config.PMI_URL + Constants.PMI_COMMUNITY + "/blogentry/" + object.getSelectedId()+"/addcomment";
	RestClient request = new RestClient(url, Constants.PMI_BLOG_EVENT_POST_COMMENTS_REQ);
	PMIAddCommentRequest addCmntReq = new PMIAddCommentRequest();
	addCmntReq.setComment(object.getPostComment());
	request.setJsonBody(new Gson().toJson(addCmntReq));
	// Adding the headers after setting the body is harmless, because RestClient applies both only
	// inside execute.
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.POST,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 
}   

/**
 * Sets no body. RestClient's body defaults to the empty string, so the POST carries an empty
 * application/json entity.
 */
public static void sendPMIFollowCommentsReq(Activity context,String commentId)
{
	String url = Config.PMI_URL + Constants.PMI_COMMUNITY + "/" + commentId +"/subscribe";
	RestClient request = new RestClient(url, Constants.PMI_FOLLOW_COMMENT_REQ);
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.POST,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 

}    

/**
 * Mirrors the follow call with /unsubscribe and a different request id, so the listener can tell
 * the two replies apart.
 */
public static void sendPMIUnFollowCommentsReq(Activity context,String commentId)
{
	String url = Config.PMI_URL + Constants.PMI_COMMUNITY + "/" + commentId +"/unsubscribe";
	RestClient request = new RestClient(url, Constants.PMI_UNFOLLOW_COMMENT_REQ);
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.POST,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 

} 

public static void sendPMIPDUCategoriesReq(Activity context, Object commentId)
{
	// Uses a fixed path that is not built from Constants, as the profile, event and PDU calls
	// below also do.
	String url = Config.PMI_URL + "/pdu/categories";
	RestClient request = new RestClient(url, Constants.PMI_PDU_CATEGORY_REQ);
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.GET,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 

}

public static void sendPMIProfessionalDataReq(Activity context,  PMIProfessionalDataRequest searchItem)
{
	String url = Config.PMI_URL + "/profile/professionaldata";
	RestClient request = new RestClient(url, Constants.PMI_PROFESSIONAL_DATA_REQ);
	fillCommonParameters(context, request);
	// Gson serializes searchItem as it is, so the body's shape follows the fields of
	// PMIProfessionalDataRequest.
	request.setJsonBody(new Gson().toJson(searchItem));	
	try {
		request.execute(RestClient.REQUEST_METHOD.POST, context);
	} 
	catch (Exception e)
	{
		e.printStackTrace();
	} 

}

public static void sendPMIPDUActivitiesReq(Activity context, PMIBlogEventRequest searchItem)
   {
	// The keyword is encoded as one path segment, while the query values below are URL-encoded by
	// RestClient.
	String url = Config.PMI_URL + "/pdu/activities/"+Uri.encode(searchItem.getSearchKeyWord());
	RestClient request = new RestClient(url, Constants.PMI_PDU_ACTIVITIES_REQ);
	
	// For a GET, RestClient joins these into a query string after the path. Page 3 gives
	// ?page=3&size=10, and the first pair gets no leading &. The page size is always 10.
	request.addParameter("page", ""+searchItem.getPageNumber());
	request.addParameter("size", "10");
	fillCommonParameters(context, request);
	
	try {
		request.execute(RestClient.REQUEST_METHOD.GET, context);
	} 
	catch (Exception e)
		{
			e.printStackTrace();
	    } 

    }

   
   public static void sendPMIPDUComponentsReq(Activity context,  PMIBlogEventRequest searchItem)
   {
	 // Uses the same paging as the activities call. Uri.encode escapes spaces and slashes, so risk
	 // mgmt/plan becomes risk%20mgmt%2Fplan and stays one path segment.
	 String url = Config.PMI_URL + "/pdu/components/"+Uri.encode(searchItem.getSearchKeyWord());
	 RestClient request = new RestClient(url, Constants.PMI_PDU_COMPONENTS_REQ);
		
	 request.addParameter("page", ""+searchItem.getPageNumber());
	 request.addParameter("size", "10");
	 fillCommonParameters(context, request);
		
		try {
				request.execute(RestClient.REQUEST_METHOD.GET, context);
		} 
			catch (Exception e)
		{
				e.printStackTrace();
		} 

	}

   public static void sendPMISearchEventReq(Activity context, PMIEventSearchRequset searchItem)
   {
	String url = Config.PMI_URL + "/events/search";
	RestClient request = new RestClient(url, Constants.PMI_EVENT_SEARCH_REQ);
	fillCommonParameters(context, request);
	// Posts the Gson form of searchItem. The community variant below posts the same body to a
	// different path.
	request.setJsonBody(new Gson().toJson(searchItem));	
	try {
		request.execute(RestClient.REQUEST_METHOD.POST,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 
}    

   public static void sendPMISearchEventAtCommunityReq(Activity context, PMIEventSearchRequset searchItem)
   {
	   String url = Config.PMI_URL + Constants.PMI_COMMUNITY + "/events";
	   // This uses the same request id as sendPMISearchEventReq, so both responses reach the
	   // listener with the same id.
	   RestClient request = new RestClient(url, Constants.PMI_EVENT_SEARCH_REQ);
	   fillCommonParameters(context, request);
	   request.setJsonBody(new Gson().toJson(searchItem));	
	   try {
		   request.execute(RestClient.REQUEST_METHOD.POST,context);
	   } 
	   catch (Exception e)
	   {
		   e.printStackTrace();
	   } 
   }

   public static void sendPMIViewEventReq(Activity context, String eventId)
   {
	// eventId is appended to the path raw, without encoding.
	String url = Config.PMI_URL + "/events/"+eventId;
	RestClient request = new RestClient(url, Constants.PMI_VIEW_EVENT_REQ);
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.GET,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 

}

   public static void sendPMIBookmarkEventReq(Activity context, List<String> eventsList)
   {
	String url = Config.PMI_URL + "/events/details";
	RestClient request = new RestClient(url, Constants.PMI_BOOKMARK_EVENT_REQ);
	// Wraps the id list in PMIBookmarkEventReq, so the body takes that class's JSON shape instead
	// of being a bare array.
	PMIBookmarkEventReq eventIds = new PMIBookmarkEventReq();
	eventIds.setList(eventsList);
	request.setJsonBody(new Gson().toJson(eventIds));
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.POST,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 

}
   
   
   public static void getCountriesdListReq(Activity context)
   {
	String url = Config.PMI_URL + Constants.GET_COUNTRIES;
	// Makes an authorized GET of the country list with no query parameters.
	RestClient request = new RestClient(url, Constants.GET_COUNTRIES_RQ);
	fillCommonParameters(context, request);
	try {
		request.execute(RestClient.REQUEST_METHOD.GET,context);
	} 
	catch (Exception e)
	{
	     e.printStackTrace();
	} 

}

  public static void registerDeviceRequest(Activity context,String registrationID)
  {
	
		String url = Config.PMI_AUTHENTICATION_URL + Constants.PMI_REGISTER_DEVICE;
		RestClient request = new RestClient(url, Constants.REGISTER_DEVICE);
		fillCommonParameters(context, request);
		try {
			
			// quote escapes the id as a JSON string, and a null id is sent as the quoted text
			// null. Unlike most calls here, the body is built inside the try.
			String jsonStr = "{\"UserId\":"+quote(registrationID)+"}";
			request.setJsonBody(jsonStr);
			request.execute(RestClient.REQUEST_METHOD.POST,context);
		} 
		catch (Exception e)
		{
		     e.printStackTrace();
		} 

	}
  public static void sendPMIJobTitleReq(Activity context)
  {
		// Makes an authorized GET of the job title list.
		String url = Config.PMI_URL + "/profile/jobtitles";
		RestClient request = new RestClient(url, Constants.PMI_JOB_TITLE_REQ);
		fillCommonParameters(context, request);
		try {
			request.execute(RestClient.REQUEST_METHOD.GET,context);
		} 
		catch (Exception e)
		{
		     e.printStackTrace();
		} 

  }

  public static void sendPMIPDUSubmitt(Activity context,  SubmitRQ searchItem)
	    {
		 	 String url = Config.PMI_URL + "/pdu/submit";
			 RestClient request = new RestClient(url, Constants.PMI_PDU_STEP3_FORM_SUBMITT);
			 fillCommonParameters(context, request);
			 MLog.e("", "pdu category :"+searchItem.pduCategory);
			 // searchItem.type must not be null, because equalsIgnoreCase is called on it outside
			 // the try. A matching component type, compared case-insensitively, takes priority.
			 // Otherwise category 30 gets the category A layout and any other category the B to F
			 // layout, so a non-component item with category 32 uses contructJsonStringForCatBTOF.
			 if(searchItem.type.equalsIgnoreCase(Constants.TYPE_FOR_COMPONENT_SUBMIT))
			 {
				 request.setJsonBody(contructJsonStringForComponents(searchItem));
			 }
			 // category A
			 else if(searchItem.pduCategory==30)
			 {
				 request.setJsonBody(contructJsonStringForCatA(searchItem));
			 }
			 else
			 {
				 request.setJsonBody(contructJsonStringForCatBTOF(searchItem));
			 }
				try {
					request.execute(RestClient.REQUEST_METHOD.POST, context);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
			    } 

	   }

   private static String quote(Object value)
   {
	   return new Gson().toJson(String.valueOf(value));
   }

   public static String contructJsonStringForComponents(SubmitRQ srq)
   {
	   String jsonString = "";
	   // String fields pass through quote, while pDUQuantity, pduCategory and cCRType are
	   // concatenated bare, so their Java text becomes the JSON value. For example, pduCategory 30
	   // gives "PDUCategory":30.
	   jsonString = "{\"__type\":"+quote(srq.type)
	   +",\"PDUQuantity\":"+srq.pDUQuantity
	   +",\"EarnedDate\":"+quote(srq.earnedDate)
	   +",\"ProviderNumber\":"+quote(srq.providerNo)
	   +",\"ActivityNumber\":"+quote(srq.activityNumber)
	   +",\"ActivityTitle\":"+quote(srq.activityTitle)
	   +",\"PDUCategory\":"+srq.pduCategory
	   +",\"CCRType\":"+srq.cCRType
	   +",\"StartDate\":"+quote(srq.startDate)
	   +",\"MeetingNumber\":"+quote(srq.meetingNo)
	   +"}";
	   return jsonString;
   }

   public static String contructJsonStringForCatBTOF(SubmitRQ srq)
   {
	   String jsonString = "";
	   // Adds certificant name and provider address fields, plus one SDLResources entry with a
	   // fixed label whose Hours is hoursComltd written bare, so 4 gives "Hours":4.
	   jsonString = "{\"__type\":"+quote(srq.type)
	   +",\"CertificantFirstName\":"+quote(srq.certificantFirstName)
	   +",\"ProviderName\":"+quote(srq.providerName)
	   +",\"ProviderCity\":"+quote(srq.providerCity)
	   +",\"ProviderState\":"+quote(srq.providerState)
	   +",\"StartDate\":"+quote(srq.startDate)
	   +",\"ProviderPostalCode\":"+quote(srq.providerPostalCode)
	   +",\"ActivityTitle\":"+quote(srq.activityTitle)
	   +",\"ProviderCountryCode3\":"+quote(srq.providerCountryCode)
	   +",\"SDLResources\":[{\"Resource\":\"Hours Completed: Category B - F\",\"Hours\":"+srq.hoursComltd+"}]"
	   +",\"ProviderAddress1\":"+quote(srq.providerAddress)
	   +",\"CertificantLastName\":"+quote(srq.certificantLastName)
	   +",\"EarnedDate\":"+quote(srq.earnedDate)
	   +",\"PDUCategory\":"+srq.pduCategory
	   +",\"PDUQuantity\":"+srq.pDUQuantity
	   +",\"CCRType\":"+srq.cCRType
	   +"}";
	   return jsonString;
   }

   public static String contructJsonStringForCatA(SubmitRQ srq)
   {
	   String jsonString = "";
	   // Carries the provider and activity numbers and the satisfaction and objectives answers,
	   // all quoted, and no provider address. As in the other two layouts, __type comes first.
	   jsonString = "{\"__type\":"+quote(srq.type)
	   +",\"StartDate\":"+quote(srq.startDate)
	   +",\"ProviderSatisfaction\":"+quote(srq.providerSatisfaction)
	   +",\"EarnedDate\":"+quote(srq.earnedDate)
	   +",\"CourseMetObjectives\":"+quote(srq.courseMetObjectives)
	   +",\"ProviderNumber\":"+quote(srq.providerNo)
	   +",\"ActivityNumber\":"+quote(srq.activityNumber)
	   +",\"CertificantLastName\":"+quote(srq.certificantLastName)
	   +",\"PDUCategory\":"+srq.pduCategory
	   +",\"CCRType\":"+srq.cCRType
	   +",\"PDUQuantity\":"+srq.pDUQuantity
	   +",\"CertificantFirstName\":"+quote(srq.certificantFirstName)
	   +"}";
	   return jsonString;
   }
   
}
