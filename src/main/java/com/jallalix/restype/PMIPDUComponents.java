package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Reply of the PDU components search (request id 13).
 */
public class PMIPDUComponents extends ResponseHeader {

    public PMIPDUComponents() {
    }

    /**
     * One page of results. Null or empty ends paging.
     */
    @SerializedName("Components")
    private List<ComponetList> componentList;

    public List<ComponetList> getComponentList() {
        return componentList;
    }
}
