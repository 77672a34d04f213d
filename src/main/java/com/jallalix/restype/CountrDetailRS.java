/*
 * Gson model for one entry of ResponseHeader.countriesList: a numeric id, a name, and the
 * CountryCode and CountryCode3 values, all public fields.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountrDetailRS implements Serializable{
    @SerializedName("Id")
    public int countryId;
    @SerializedName("Name")
    public String countryName;
    @SerializedName("CountryCode")
    public String countryCode;
    @SerializedName("CountryCode3")
    public String countryCodeThree;
}
