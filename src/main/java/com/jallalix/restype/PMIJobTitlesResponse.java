/*
 * Response holding the JobTitles entries from the "JobTitles" array, plus the inherited header
 * fields; the list is null when absent.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PMIJobTitlesResponse extends ResponseHeader {
    public PMIJobTitlesResponse() {
    }

    @SerializedName("JobTitles")
    private List<JobTitles> list;

    public List<JobTitles> getList() {
        return list;
    }

    public void setList(List<JobTitles> list) {
        this.list = list;
    }
}
