package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: One community of the communities reply (request id 2).
 */
public class Community implements Serializable {

    public Community() {
    }

    /**
     * Kept as text; it goes into the community URL path unchanged.
     */
    @SerializedName("CommunityId")
    private String communityId;

    @SerializedName("Name")
    private String name;

    public String getCommunityId() {
        return communityId;
    }

    public String getName() {
        return name;
    }
}
