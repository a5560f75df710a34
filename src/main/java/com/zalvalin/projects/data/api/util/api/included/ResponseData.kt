/*
 * Marker interfaces for response data and included objects, plus a wrapper exposing one typed
 * included value.
 */
package com.zalvalin.projects.data.api.util.api.included

import androidx.annotation.Keep

@Keep
interface ResponseData {

    @Keep
    interface Included

    @Keep
    interface IncludedWrapper<Data : Included> {
        val included: Data
    }
}
