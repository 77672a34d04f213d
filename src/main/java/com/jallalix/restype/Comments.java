package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: One comment of the view comments reply (request id 6).
 */
public class Comments implements Serializable {

    public Comments() {
    }

    @SerializedName("Title")
    private String title;

    /**
     * The content is HTML markup.
     */
    @SerializedName("Content")
    private String content;

    /**
     * When the author is missing, the list shows the email instead.
     */
    @SerializedName("Author")
    private String author;

    @SerializedName("Email")
    private String email;

    /**
     * Parsed by DateDeserializer, so the value must carry epoch milliseconds as digits.
     */
    @SerializedName("AddedDate")
    private Date addedDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getEmail() {
        return email;
    }

    public Date getAddedDate() {
        return addedDate;
    }
}
