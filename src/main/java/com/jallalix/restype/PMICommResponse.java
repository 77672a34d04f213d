/*
 * Response carrying two lists of Community entries, those on offer under "AvailableCommunities"
 * and those held under "SubscribedCommunities", next to the inherited header fields. Either list
 * is null when its key is absent, so callers check before iterating.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PMICommResponse extends ResponseHeader implements Serializable {

    @SerializedName("AvailableCommunities")
    private List<Community> availableCommunities;
    @SerializedName("SubscribedCommunities")
    private List<Community> subscribedCommunities;

    public PMICommResponse() {
    }

    public List<Community> getAvailableCommunities() {
        return availableCommunities;
    }

    public void setAvailableCommunities(List<Community> availableCommunities) {
        this.availableCommunities = availableCommunities;
    }

    public List<Community> getSubscribedCommunities() {
        return subscribedCommunities;
    }

    public void setSubscribedCommunities(List<Community> subscribedCommunities) {
        this.subscribedCommunities = subscribedCommunities;
    }
}
