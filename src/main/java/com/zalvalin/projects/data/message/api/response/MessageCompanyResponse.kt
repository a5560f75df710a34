/*
 * A message's company, with -1 and an empty name as constructor defaults.
 */
package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep

@Keep
data class MessageCompanyResponse(
    val id: Long = -1L,
    val name: String = ""
)
