package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Reply of the community blogs call (request id 3).
 */
public class PMIBlogsAndEventResponse extends ResponseHeader {

    public PMIBlogsAndEventResponse() {
    }

    /**
     * Null, not empty, when the key is missing; the screen then keeps its progress view.
     */
    @SerializedName("Blogs")
    private List<Blogs> blogList;

    public List<Blogs> getBlogList() {
        return blogList;
    }
}
