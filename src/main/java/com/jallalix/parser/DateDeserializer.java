/*
 * Turns a JSON primitive into a Date by keeping only its digits and reading them as epoch
 * milliseconds; if no digit is left, it returns null.
 */
package com.jallalix.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String temp = json.getAsJsonPrimitive().getAsString();
        // Signs and separators are dropped too, so "-5" gives 5, and more than 19 digits makes new
        // Long throw NumberFormatException.
        temp = temp.replaceAll("[^0-9]", "");

        if (temp != null && temp.length() >= 1)
            return new Date(new Long(temp).longValue());

        return null;
    }
}
