package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * @Description: Reply of the blog entry detail call (request id 5).
 */
public class PMIBlogEventDetailResponse extends ResponseHeader {

    public PMIBlogEventDetailResponse() {
    }

    @SerializedName("Title")
    private String title;

    @SerializedName("Author")
    private String author;

    /**
     * Parsed by DateDeserializer, so the value must carry epoch milliseconds as digits.
     */
    @SerializedName("AddedDate")
    private Date addedDate;

    /**
     * 0 when the key is missing, which hides the comment count and the view comments link.
     */
    @SerializedName("CommentCount")
    private int commentCount;

    /**
     * The entry body, as HTML markup.
     */
    @SerializedName("Entry")
    private String entry;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public Date getAddedDate() {
        return addedDate;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getEntry() {
        return entry;
    }
}
