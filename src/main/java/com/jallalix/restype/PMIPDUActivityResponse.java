package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Reply of request ids 12 (PDU activities), 18 (PDU submission) and 19 (countries).
 */
public class PMIPDUActivityResponse extends ResponseHeader {

    public PMIPDUActivityResponse() {
    }

    /**
     * One page of activities (request id 12). Null or empty ends paging. Request ids 18 and 19
     * use only the inherited SubmissionSuccessful, RuleResults and Countries fields.
     */
    @SerializedName("Activities")
    private List<ActivityList> list;

    public List<ActivityList> getList() {
        return list;
    }
}
