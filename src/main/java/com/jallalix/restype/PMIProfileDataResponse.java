package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: Reply of the professional data update (request id 11).
 */
public class PMIProfileDataResponse extends ResponseHeader {

    public PMIProfileDataResponse() {
    }

    /**
     * Its own key, "Success" without the trailing space of ResponseHeader's key. False when the
     * key is missing, which shows the failure message.
     */
    @SerializedName("Success")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
