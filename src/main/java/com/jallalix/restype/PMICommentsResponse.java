package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Reply of the view comments call (request id 6).
 */
public class PMICommentsResponse extends ResponseHeader {

    public PMICommentsResponse() {
    }

    /**
     * Null, not empty, when the key is missing; the screen then keeps its progress view.
     */
    @SerializedName("Comments")
    private List<Comments> commentsList;

    public List<Comments> getCommentsList() {
        return commentsList;
    }
}
