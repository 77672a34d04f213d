/*
 * Runs one HTTP request off the main thread and turns the reply into a typed response object for a
 * listener. The constructor fixes the listener, a request-type code and a client. doInBackground
 * executes the request and passes the reply to invokeParser, which picks the parser by request
 * type. onPostExecute then hands the result and the same code back on the main thread. A failure,
 * an unknown request type or a missing reply all yield null, so listeners must treat null as a
 * failed request.
 */
package com.jallalix.webservice;

import android.app.Activity;
import android.os.AsyncTask;

import com.jallalix.Constants;
import com.jallalix.MLog;
import com.jallalix.dialog.MessageHandler;
import com.jallalix.parser.Parser;
import com.jallalix.utility.Utility;

import java.io.IOException;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * This class is responsible to send request in background using Async tasks and parse the server data.
 * 
 */
public class AsynchronousSender extends AsyncTask<HttpRequest, Void, Object>
{
    /**
     * Receives the parsed result; it is also cast to Activity, so a listener that is not an
     * Activity makes onPostExecute skip the callback.
     */
    private ResponseListener responseListener = null;
    /**
     * Request-type code from Constants, used both to choose the parser and as the resultCode
     * passed back to the listener.
     */
    private int              requestType;
    private DefaultHttpClient httpClient;
    
    /**
     * This is a constructor to initialize the response listener and request type.
     * 
     * @param listener
     * @param reqType
     */
    public AsynchronousSender(ResponseListener listener, int reqType)
    {
        responseListener = listener;
        requestType = reqType;
        // The client is created here, on the calling thread, and used later on the background
        // thread.
        httpClient = Utility.getNewHttpClient();
    }
    
    /**
     * This method send the http request in background thread using asyc task and get the response from server.
     */
    @Override
    protected Object doInBackground(HttpRequest... params)
    {
        HttpResponse response;
        Object object = null;
        try
        {
            HttpParams httpParameters = new BasicHttpParams();
            // The connection timeout is 60 seconds. It bounds connecting only, not
            // waiting for response data.
            HttpConnectionParams.setConnectionTimeout(httpParameters, Constants.TIME_OUT_CONNECTION);
            // setParams replaces the client's whole parameter set with this one, so any parameters
            // the client was built with are dropped.
            httpClient.setParams(httpParameters);
            // Only the first request is sent, and it must be an HttpUriRequest; with no argument
            // or another request class, the exception is caught below and null is returned.
            response = httpClient.execute((HttpUriRequest) params[0]);
            MLog.d("", "" + response);
            // Parsing runs here on the background thread, so only the finished object crosses to
            // the main thread.
            object = invokeParser(response, requestType);
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            // The broad catch also covers parser failures and bad casts; every failure leaves
            // object null.
            e.printStackTrace();
        }
        // Null here means no usable result, whatever the cause.
        return object;
    }
    
    /**
     * This method sends the server data to respective response listener.
     */
    @Override
    protected void onPostExecute(Object result)
    {
        try
        {
            // Skips the callback when the activity is already finishing, so a closed screen is not
            // updated; otherwise even a null result is delivered.
            if (responseListener != null && !((Activity) responseListener).isFinishing())
            {
                responseListener.onResponseReceived(result, requestType);
            }
            else
            {
                MLog.d("", "Do not update the ui");
            }
        }
        catch (Exception e)
        {
            // Exceptions thrown by the listener's own handler land here too and are only printed.
            e.printStackTrace();
        }
    }
    
    /**
     * This method invoke the parser to parse the server response, to get the respective response object.
     * 
     * @param response
     * @param reqType
     * @return response from the server in the form of object.
     */
    private Object invokeParser(HttpResponse response, int reqType)
    {
        Object obj = null;
        // With no reply the listener still gets null, after the M0000 message is shown.
        if (response == null)
        {
            MessageHandler.showMessageDialog((Activity) responseListener, "M0000", 1);
        }
        else
        {
            // Each request type maps to one parser; a type with no case here falls to default.
            switch (reqType)
            {
                case Constants.PMI_HOME_REQ:
                    obj = Parser.parseHomeResponse(response);
                    break;
                
                case Constants.PMI_COMM_REQ:
                    obj = Parser.parseCommunitiesResponse(response);
                    break;
                
                case Constants.PMI_BLOG_REQ:
                    obj = Parser.parseBlogAndEventResponse(response);
                    break;
                
                case Constants.PMI_AUTHENTICATION_REQ:
                    obj = Parser.parseAuthenticationRespose(response);
                    break;
                
                case Constants.PMI_BLOG_EVENT_DETAIL_REQ:
                    obj = Parser.parseBlogEventDetailResponse(response);
                    break;
                
                case Constants.PMI_BLOG_EVENT_VIEW_COMMENTS_REQ:
                    obj = Parser.parseBlogEventViewCommentsResponse(response);
                    break;
                
                case Constants.PMI_BLOG_EVENT_POST_COMMENTS_REQ:
                    obj = Parser.parseAddCommentResponse(response);
                    break;
                
                // Follow and unfollow share one parser.
                case Constants.PMI_FOLLOW_COMMENT_REQ:
                case Constants.PMI_UNFOLLOW_COMMENT_REQ:
                    obj = Parser.parseFollowAndUnFollowCommentResponse(response);
                    break;
                
                case Constants.PMI_PDU_CATEGORY_REQ:
                    obj = Parser.parsePDUResponse(response);
                    break;
                
                case Constants.PMI_PROFESSIONAL_DATA_REQ:
                    obj = Parser.parseProfileData(response);
                    break;
                
                case Constants.PMI_PDU_ACTIVITIES_REQ:
                    obj = Parser.parsePMIActivityResponse(response);
                    break;
                
                case Constants.PMI_PDU_COMPONENTS_REQ:
                    obj = Parser.parsePMIComponentResponse(response);
                    break;
                case Constants.PMI_EVENT_SEARCH_REQ:
                    obj = Parser.parseSearchEventResponse(response);
                    break;
                case Constants.PMI_VIEW_EVENT_REQ:
                    obj = Parser.parseEventViewComment(response);
                    break;
                case Constants.PMI_JOB_TITLE_REQ:
                    obj = Parser.parseJobTitleResponse(response);
                    break;
                case Constants.PMI_BOOKMARK_EVENT_REQ:
                    obj = Parser.parsePMIBookmarkEvents(response);
                    break;
                // Activities and the claim submission share a parser, as do upload and delete.
                case Constants.PMI_PDU_STEP3_FORM_SUBMITT:
                    obj = Parser.parsePMIActivityResponse(response);
                    break;
                case Constants.GET_COUNTRIES_RQ:
                    obj = Parser.parseCountriesResponse(response);
                    break;
                case Constants.PMI_IMAGE_UPLOAD_REQ:
                    obj = Parser.parsePMIPhotoUploadResponse(response);
                    break;
                case Constants.PMI_IMAGE_DELETE_REQ:
                    obj = Parser.parsePMIPhotoUploadResponse(response);
                    break;
                case Constants.PMI_GET_USER_RQ:
                    obj = Parser.parseGetUserResponse(response);
                    break;
                case Constants.RESET_PASSWORD_RQ:
                    obj = Parser.parseResetPwdResponse(response);
                    break;
                case Constants.CHANGE_PASSWORD_RQ:
                    obj = Parser.parseChangePwdResponse(response);
                    break;
                case Constants.PMI_REGISTRATION_RQ:
                    obj = Parser.parseRegisterUserResponse(response);
                    break;
                case Constants.PMI_FIND_USER_BYMAIL_RQ:
                    obj = Parser.parseFindUserByMailResponse(response);
                    break;
                case Constants.PMI_SEND_USERNAME_FORMAIL_RQ:
                    obj = Parser.parseSendUserForMailResponse(response);
                    break;
                case Constants.REGISTER_DEVICE:
                    obj = Parser.parsePMIRegisterDeviceResponse(response);
                    break;
                
                // Unknown types return null, which the listener cannot tell apart from a failed
                // request.
                default:
                    break;
            }
        }
        return obj;
    }
    
}
