/*
 * An IOException carrying the caller's message; subclasses may extend it.
 */
package com.zalvalin.data.repository.request.exception

import androidx.annotation.Keep
import java.io.IOException

@Keep open class UnsatisfiableCacheOnlyException(message: String) : IOException(message)
