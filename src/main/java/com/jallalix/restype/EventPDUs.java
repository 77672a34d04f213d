/*
 * Gson model for one type-and-quantity pair: a CCRS type name, its description and a quantity.
 * Unlike PDUs it does not implement Serializable.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

public class EventPDUs {
    public EventPDUs() {
    }

    @SerializedName("CCRSTypeName")
    private String ccrsTypeName;
    @SerializedName("CCRSTypeDescription")
    private String ccrsTypeDescription;
    @SerializedName("Quantity")
    private String quantity;

    public String getCcrsTypeName() {
        return ccrsTypeName;
    }

    public void setCcrsTypeName(String ccrsTypeName) {
        this.ccrsTypeName = ccrsTypeName;
    }

    public String getCcrsTypeDescription() {
        return ccrsTypeDescription;
    }

    public void setCcrsTypeDescription(String ccrsTypeDescription) {
        this.ccrsTypeDescription = ccrsTypeDescription;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
