/*
 * Moshi parses a JSON body whose person object holds the account data.
 */
package com.zalvalin.auth.account.application.projects

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class ProjectsAccountResponse(val person: ProjectsAccountResponseData)
