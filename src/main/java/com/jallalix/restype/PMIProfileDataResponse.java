package com.jallalix.restype;

/**
 * @Description: Reply of the professional data update (request id 11).
 */
public class PMIProfileDataResponse extends ResponseHeader {

    public PMIProfileDataResponse() {
    }

    /**
     * ResponseHeader's "Success". False when the key is missing, which shows the failure message.
     */
    public boolean isSuccess() {
        return success;
    }
}
