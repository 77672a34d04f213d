package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: Reply of the add comment call (request id 7).
 */
public class PMIAddCommentResponse extends ResponseHeader {

    public PMIAddCommentResponse() {
    }

    /**
     * 0 when the key is missing, which keeps the comment screen open.
     */
    @SerializedName("CommentId")
    private long commentId;

    public long getCommentId() {
        return commentId;
    }
}
