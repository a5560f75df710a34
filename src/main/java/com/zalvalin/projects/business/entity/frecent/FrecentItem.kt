package com.zalvalin.projects.business.entity.frecent

import androidx.annotation.Keep
import model.AccountInfo

/**
 * The timestamp stays a String, and nothing here parses or orders it.
 */
@Keep
data class FrecentItem(val key: String, val id: Long, val timestamp: String) : AccountInfo
