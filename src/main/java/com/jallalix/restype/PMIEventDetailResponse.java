/*
 * Response whose "EventDetails" key holds one object; the array form of the same key is read by
 * EventDetailListResponse instead.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

public class PMIEventDetailResponse extends ResponseHeader {
    @SerializedName("EventDetails")
    private EventDetailsResponse eventDetails;


    public PMIEventDetailResponse(){

    }

    public EventDetailsResponse getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(EventDetailsResponse eventDetails) {
        this.eventDetails = eventDetails;
    }
}
