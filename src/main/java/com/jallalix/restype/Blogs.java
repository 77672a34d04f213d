package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: One blog entry of the community blogs reply (request id 3).
 */
public class Blogs implements Serializable {

    public Blogs() {
    }

    /**
     * Kept as text; it becomes the row tag and then the id in the detail URL path.
     */
    @SerializedName("BlogEntryId")
    private String blogEntryId;

    @SerializedName("Title")
    private String title;

    @SerializedName("AuthorName")
    private String authorName;

    /**
     * Parsed by DateDeserializer, so the value must carry epoch milliseconds as digits.
     */
    @SerializedName("AddedDate")
    private Date addedDate;

    public String getBlogEntryId() {
        return blogEntryId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public Date getAddedDate() {
        return addedDate;
    }
}
