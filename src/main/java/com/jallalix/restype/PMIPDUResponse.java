/*
 * Response holding the PDUCategories entries from the "PDUCategories" array next to the inherited
 * header fields; getPduCategoriesList returns the stored list, null if absent.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PMIPDUResponse extends ResponseHeader {
    @SerializedName("PDUCategories")
    private List<PDUCategories> pduCategoriesList;

    public PMIPDUResponse() {
    }

    public List<PDUCategories> getPduCategoriesList() {
        return pduCategoriesList;
    }

    public void setPduCategoriesList(List<PDUCategories> pduCategoriesList) {
        this.pduCategoriesList = pduCategoriesList;
    }
}
