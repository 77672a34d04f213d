package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: Details of one event, in the replies to request ids 15 and 17.
 */
public class EventDetailsResponse implements Serializable {

    public EventDetailsResponse() {
    }

    @SerializedName("Id")
    private String id;

    @SerializedName("Title")
    private String title;

    /**
     * HTML markup.
     */
    @SerializedName("Description")
    private String description;

    /**
     * Both dates are parsed by DateDeserializer, so each value must carry epoch milliseconds as
     * digits. The view screen reads getTime() from both without a null check.
     */
    @SerializedName("EventFromDate")
    private Date eventFromDate;

    @SerializedName("EventToDate")
    private Date eventTodate;

    @SerializedName("IsVirtualEvent")
    private boolean isVirtualEvent;

    /**
     * Kept as text, so a JSON number or string both parse; they are only put into a geo: URI.
     */
    @SerializedName("Latitude")
    private String lattitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("LocationAddress")
    private String locationAddress;

    /**
     * Given without a scheme; the view screen prefixes "http://".
     */
    @SerializedName("RegistrationUrl")
    private String registrationUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Date getEventFromDate() {
        return eventFromDate;
    }

    public Date getEventTodate() {
        return eventTodate;
    }

    public boolean getIsVirtualEvent() {
        return isVirtualEvent;
    }

    public String getLattitude() {
        return lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }
}
