package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Reply of the event search calls, general and per community (request id 14).
 */
public class PMIEventListResponse extends ResponseHeader {

    public PMIEventListResponse() {
    }

    /**
     * One page of results. Null or empty ends paging.
     */
    @SerializedName("Events")
    private List<Events> eventList;

    public List<Events> getEventList() {
        return eventList;
    }
}
