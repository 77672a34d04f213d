package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: Server error message in any reply; the whole reply of request ids 20 and 21.
 */
public class ReturnMessage implements Serializable {

    public ReturnMessage() {
    }

    /**
     * A text code such as "M000"; BaseActivity compares it with equalsIgnoreCase.
     */
    @SerializedName("Code")
    private String code;

    @SerializedName("Message")
    private String message;

    /**
     * Read by both the upload and the delete result; false when the key is missing.
     */
    @SerializedName("Success")
    private boolean uploadSuccess;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }
}
