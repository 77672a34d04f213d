package com.jallalix.webservice;

import android.app.Activity;
import android.os.AsyncTask;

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
    private ResponseListener responseListener = null;
    private int              requestType;
    /**
     * Each task creates its own client in the constructor, so requests do not share one.
     */
    private DefaultHttpClient httpClient;
    
    /**
     * This is a constructor to initialize the response listener and request type.
     * 
     * @param listener
     * @param reqType
     */
    public AsynchronousSender(ResponseListener listener, int reqType)
    {
        // The listener may be null; results are then logged as not delivered.
        responseListener = listener;
        requestType = reqType;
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
            // The connection timeout is 60000 ms, 60 seconds. It bounds connecting only, not
            // waiting for response data.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            // setParams replaces the client's whole parameter set with this one.
            httpClient.setParams(httpParameters);
            // Only the first request is sent. It must be an HttpUriRequest, or the cast throws and
            // the task returns null.
            response = httpClient.execute((HttpUriRequest) params[0]);
            MLog.d("", "" + response);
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
            e.printStackTrace();
        }
        // The result is null whenever sending or parsing threw, so every listener must accept a
        // null result.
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
            // The listener is cast to Activity, so it must be one. Otherwise the cast throws, the
            // catch swallows it, and no result is delivered. Finishing activities are skipped.
            if (responseListener != null && !((Activity) responseListener).isFinishing())
            {
                // The request type is passed back as the result code, so one listener can tell its
                // requests apart.
                responseListener.onResponseReceived(result, requestType);
            }
            else
            {
                MLog.d("", "Do not update the ui");
            }
        }
        catch (Exception e)
        {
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
        if (response == null)
        {
            // A missing response yields a message dialog and a null result.
            MessageHandler.showMessageDialog((Activity) responseListener, "M0000", 1);
        }
        else
        {
            // Unknown request types reach the default case and yield null.
            switch (reqType)
            {
                case 1:
                    obj = Parser.parseHomeResponse(response);
                    break;
                
                case 2:
                    obj = Parser.parseCommunitiesResponse(response);
                    break;
                
                case 3:
                    obj = Parser.parseBlogAndEventResponse(response);
                    break;
                
                case 4:
                    obj = Parser.parseAuthenticationRespose(response);
                    break;
                
                case 5:
                    obj = Parser.parseBlogEventDetailResponse(response);
                    break;
                
                case 6:
                    obj = Parser.parseBlogEventViewCommentsResponse(response);
                    break;
                
                case 7:
                    obj = Parser.parseAddCommentResponse(response);
                    break;
                
                // Types 8 and 9 share one parser.
                case 8:
                case 9:
                    obj = Parser.parseFollowAndUnFollowCommentResponse(response);
                    break;
                
                case 10:
                    obj = Parser.parsePDUResponse(response);
                    break;
                
                case 11:
                    obj = Parser.parseProfileData(response);
                    break;
                
                case 12:
                    obj = Parser.parsePMIActivityResponse(response);
                    break;
                
                case 13:
                    obj = Parser.parsePMIComponentResponse(response);
                    break;
                case 14:
                    obj = Parser.parseSearchEventResponse(response);
                    break;
                case 15:
                    obj = Parser.parseEventViewComment(response);
                    break;
                case 16:
                    obj = Parser.parseJobTitleResponse(response);
                    break;
                case 17:
                    obj = Parser.parsePMIBookmarkEvents(response);
                    break;
                // Types 12 and 18 share a parser, as do 20 and 21.
                case 18:
                    obj = Parser.parsePMIActivityResponse(response);
                    break;
                case 19:
                    obj = Parser.parseCountriesResponse(response);
                    break;
                case 20:
                    obj = Parser.parsePMIPhotoUploadResponse(response);
                    break;
                case 21:
                    obj = Parser.parsePMIPhotoUploadResponse(response);
                    break;
                case 22:
                    obj = Parser.parseGetUserResponse(response);
                    break;
                case 23:
                    obj = Parser.parseResetPwdResponse(response);
                    break;
                case 24:
                    obj = Parser.parseChangePwdResponse(response);
                    break;
                case 25:
                    obj = Parser.parseRegisterUserResponse(response);
                    break;
                case 26:
                    obj = Parser.parseFindUserByMailResponse(response);
                    break;
                case 27:
                    obj = Parser.parseSendUserForMailResponse(response);
                    break;
                case 28:
                    obj = Parser.parsePMIRegisterDeviceResponse(response);
                    break;
                
                default:
                    break;
            }
        }
        return obj;
    }
    
}
