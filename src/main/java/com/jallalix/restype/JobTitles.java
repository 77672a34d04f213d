package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: One job title of the job titles reply (request id 16).
 */
public class JobTitles implements Serializable {

    public JobTitles() {
    }

    /**
     * Kept as text, since the edit screen uses it as a selection key.
     */
    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
