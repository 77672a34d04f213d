/*
 * Response whose "EventDetails" key holds an array, decoded into a list; PMIEventDetailResponse
 * reads the same key as a single object, so the class must match the JSON shape.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetailListResponse extends ResponseHeader {


    public EventDetailListResponse() {
    }

    @SerializedName("EventDetails")
    private List<EventDetailsResponse> eventDetailsResponse;

    public List<EventDetailsResponse> getEventDetailsResponse() {
        return eventDetailsResponse;
    }

    public void setEventDetailsResponse(List<EventDetailsResponse> eventDetailsResponse) {
        this.eventDetailsResponse = eventDetailsResponse;
    }
}
