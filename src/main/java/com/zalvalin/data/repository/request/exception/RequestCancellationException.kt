/*
 * An exception whose message names the canceled request by its id.
 */
package com.zalvalin.data.repository.request.exception

import androidx.annotation.Keep
import java.util.Locale

@Keep class RequestCancellationException(requestId: String) : Exception(String.format(Locale.US, "Request '%s' has been canceled", requestId))
