package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: One PDU category of the categories reply (request id 10).
 */
public class PDUCategories implements Serializable {

    public PDUCategories() {
    }

    /**
     * Kept as text; a JSON number is read as its digits. Later screens parse it with
     * Integer.parseInt, so it must be a whole number.
     */
    @SerializedName("CategoryId")
    private String categoryId;

    /**
     * Shown split at the first colon, e.g. "Cat A: Education".
     */
    @SerializedName("Name")
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
