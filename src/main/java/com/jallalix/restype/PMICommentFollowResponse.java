package com.jallalix.restype;

/**
 * @Description: Reply of the follow and unfollow calls (request ids 8, 9).
 */
public class PMICommentFollowResponse extends ResponseHeader {

    public PMICommentFollowResponse() {
    }
}
