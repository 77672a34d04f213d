package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: One component of the PDU components reply (request id 13).
 */
public class ComponetList implements Serializable {

    public ComponetList() {
    }

    /**
     * snake_case keys, like its sibling ActivityList in the PDU activities reply.
     */
    @SerializedName("component_id")
    private String componentId;

    @SerializedName("name")
    private String name;

    /**
     * Not in the reply; set locally from the selected row before the result screen opens.
     */
    private String selectedCategory;

    public String getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }
}
