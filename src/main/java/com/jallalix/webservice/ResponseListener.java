package com.jallalix.webservice;

/**
 * 
 *         Handles the interface between the web service calls and the calling
 *         activities. The response of a request is delivered to the activity
 *         that started it through this interface.
 * 
 *         Implementing classes cast the received object to the expected type
 *         and use it to fill the data on UI. If the cast is not correct, it
 *         fails at run time as it cannot be checked at compile time.
 * 
 */

public interface ResponseListener
{
	/**
	 * Called when the response of a web service request is received.
	 * 
	 * @param obj
	 *            the received response. Receiver activities have to cast it
	 *            to the expected java object on which they are dependent.
	 * 
	 * @param requestId
	 *            the identifier of the web service request the response
	 *            belongs to.
	 */
	void onResponseReceived(final Object obj, final int requestId);

}
