/*
 * Moshi adapter converting between ISO 8601 strings and Date. Null or empty strings map to a null
 * Date, and a null Date maps to a null string, so neither direction hands null to the parser or
 * formatter.
 */
package com.zalvalin.projects.data.api.moshi.adapter;

import app.text.TextUtils2;
import app.time2.Iso8601Dates;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.Date;

public class DateIso8601MoshiAdapter {

    @FromJson
    Date fromJson(String dateIso8601) {
        if (TextUtils2.isNullOrEmpty(dateIso8601)) {
            return null;
        }

        return Iso8601Dates.parseCached(dateIso8601);
    }

    @ToJson
    String toJson(Date date) {
        if (date == null) {
            return null;
        }

        return Iso8601Dates.formatIso8601(date);
    }

}
