package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: One event of the event search reply (request id 14); also an intent extra.
 */
public class Events implements Serializable {

    public Events() {
    }

    /**
     * Bookmark ids are compared with this id using equalsIgnoreCase, so it must not be null.
     */
    @SerializedName("EventId")
    private String eventId;

    @SerializedName("EventSourceId")
    private String eventSourceId;

    @SerializedName("Title")
    private String title;

    /**
     * Both dates are parsed by DateDeserializer, so each value must carry epoch milliseconds as
     * digits.
     */
    @SerializedName("FromDate")
    private Date fromDate;

    @SerializedName("ToDate")
    private Date toDate;

    @SerializedName("IsVirtualEvent")
    private boolean isVirtualEvent;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("LocationAddress")
    private String locationAddress;

    /**
     * Local state, not sent by the server. Public because the list adapter reads it directly; it
     * is not transient, so it travels with the object to the view event screen.
     */
    public boolean isBookMarked;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventSourceId(String eventSourceId) {
        this.eventSourceId = eventSourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setIsVirtualEventl(boolean isVirtualEvent) {
        this.isVirtualEvent = isVirtualEvent;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public boolean isBookMarked() {
        return isBookMarked;
    }

    public void setBookMarked(boolean isBookMarked) {
        this.isBookMarked = isBookMarked;
    }
}
