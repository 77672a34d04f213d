/*
 * Gson model for one activity record: an id, name, provider name and number, plus a list of PDUs
 * entries read from the "PDUs" array. Accessors are plain pass-throughs, so getPdus returns the
 * stored list itself, which is null when the JSON omits the key.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityList implements Serializable {
    public ActivityList() {
    }

    @SerializedName("activity_id")
    private String activityId;

    public List<PDUs> getPdus() {
        return pdus;
    }

    public void setPdus(List<PDUs> pdus) {
        this.pdus = pdus;
    }

    @SerializedName("PDUs")
    private List<PDUs> pdus;
    @SerializedName("name")
    private String name;
    @SerializedName("provider_name")
    private String providername;
    @SerializedName("provider_number")
    private String providerNumber;
    private  String selectedCategory;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvidername() {
        return providername;
    }

    public void setProvidername(String providername) {
        this.providername = providername;
    }

    public String getProviderNumber() {
        return providerNumber;
    }

    public void setProviderNumber(String providerNumber) {
        this.providerNumber = providerNumber;
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }
}
