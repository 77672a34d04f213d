package com.jallalix.webservice;

import android.app.Activity;

import com.jallalix.MLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpRequest;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * The class which is used to connect with the server. It is responsible for
 * building the requests and sending them.
 * 
 * 
 */

public class RestClient {
	public enum REQUEST_METHOD {
		GET, POST, PUT, DELETE
	}

	// url of the requested web Service
	private String url;
	// identifies the request to the listener receiving the response
	private int requestType;
	private ArrayList<NameValuePair> headers;
	private ArrayList<NameValuePair> parameters;
	/**
	 * This starts empty, so a POST without setJsonBody sends an empty body. Only setJsonBody(null)
	 * skips the body.
	 */
	private String jsonString = "";
	
	public RestClient(String url,int requestType) 
	{
		this.url = url;
		this.requestType = requestType;
		headers = new ArrayList<NameValuePair>();
		parameters = new ArrayList<NameValuePair>();
			
	}

	
	/***
	 * Builds the request according to the request method (GET, POST, PUT or
	 * DELETE) and sends it as an AsyncTask. The activity receives the response.
	 * 
	 * @param request
	 * @param context
	 * @throws Exception
	 */
	public void execute(REQUEST_METHOD request,Activity context) throws Exception
	{
		switch (request) {
			case GET: 
			{
				String combinedParams = "";
				if (!parameters.isEmpty())
				{
					combinedParams += "?";
					for (NameValuePair p : parameters) 
					{
						// A parameter named array, in any letter case, is appended raw, with no
						// name, no "=" and no encoding, so its value must carry its own
						// separators. Other values are URL-encoded as UTF-8, with spaces written
						// as +.
						if(p.getName().equalsIgnoreCase("array"))
						{
							combinedParams += (p.getValue());
							continue;
						}
						String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(),"UTF-8");
						// An "&" goes before each pair once anything follows the "?". For example,
						// page=2 then size=10 gives ?page=2&size=10.
						if (combinedParams.length() > 1)
							combinedParams +=  "&" + paramString;
						else
							combinedParams += paramString;
					}
				}

				MLog.i("", "Request params " + url + combinedParams);
				HttpGet requestBase = new HttpGet(url + combinedParams);

				addHeaders(requestBase);

				// context must implement ResponseListener. Otherwise this cast throws
				// ClassCastException and nothing is sent.
				AsynchronousSender asyn = new AsynchronousSender((ResponseListener) context, requestType);
				asyn.execute(requestBase);
				break;
			}
			case POST:
			case PUT:
			{
				MLog.d("","url = "+url);
				HttpEntityEnclosingRequestBase requestBase = request == REQUEST_METHOD.PUT ? new HttpPut(url) : new HttpPost(url);

				addHeaders(requestBase);

				// Both calls set the entity, so when parameters exist the form entity, set second,
				// replaces the JSON body.
				addPostBody(requestBase);
				addPostParameters(requestBase);

				AsynchronousSender asyn = new AsynchronousSender((ResponseListener) context,requestType);
				asyn.execute(requestBase);
				break;
			}
			case DELETE: 
			{
				
				MLog.d("","url = "+url);
				// DELETE sends headers only; the body and parameters are ignored.
				HttpDelete requestBase = new HttpDelete(url);
				addHeaders(requestBase);
				AsynchronousSender asyn = new AsynchronousSender((ResponseListener) context,requestType);
				asyn.execute(requestBase);
				break;
			}
			default:
				break;
		}
	}

	/***
	 * adds provided parameters to the http GET or POST request
	 * @param name - parameter NAME to be added to the request
	 * @param value - parameter VALUE corresponding to the parameter NAME
	 */
	public void addParameter(String name, String value)
	{
		parameters.add(new BasicNameValuePair(name, value));
	}


	/**
	 * adds jsonString property to the POST request. This method accepts a string that is already converted into json format 
	 * @param name - JSON String
	 */
	public void setJsonBody(String name) 
	{
		jsonString = name;
	}
	
	
	/***
	 * adds the HEADER PAIR to the header list. These headers are applied to the request while connecting. The HeaderName is the KEY and HeaderValue is the VALUE corresponding to the KEY. E.g.
	 * key "content-type" and value "application/json"
	 * 
	 * @param name 
	 * 		- takes the HeaderName which is KEY  
	 * @param value
	 * 		- takes the HeaderValue which corresponds to the HeaderName
	 */
	public void addHeader(String name, String value)
	{
		headers.add(new BasicNameValuePair(name, value));
	}

	/**
	 * adds headers to the ongoing http request
	 * 
	 * @param request
	 */
	private void addHeaders(HttpRequest request) 
	{
		for (NameValuePair h : headers) 
		{
			request.addHeader(h.getName(), h.getValue());
			// the authorization token is not written to the log
			String loggedValue = "authorization".equalsIgnoreCase(h.getName()) ? "***" : h.getValue();
			MLog.d("", h.getName() + " = " + loggedValue);
		}
	}
	
	/***
	 * adds parameters for POST or PUT request from the parameter list, url-encoded as UTF-8 like
	 * the GET parameters
	 * @param request
	 */
	private void addPostParameters(HttpRequest request)
	{
		if (parameters != null && !parameters.isEmpty()) 
		{
			try 
			{
				// url-encodes the name value pairs as the request entity
				((HttpEntityEnclosingRequestBase) request).setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			}
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
		} else 
		{
			MLog.d("", "No Parameter to be added in post request");
		}
	}
	/**
	 * adds whole JSON string to the Post request.
	 * @param request
	 */
	private void addPostBody(HttpRequest request) 
	{
		if (jsonString != null) 
		{
			// the body may hold passwords, so only its length is logged
			MLog.d("", "Post Body length = " + jsonString.length());
			try 
			{
				((HttpEntityEnclosingRequestBase) request).setEntity(new StringEntity(jsonString, "application/json", "UTF-8"));
			} 
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
	}
}
