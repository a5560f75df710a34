/*
 * Bundles eight immutable sign-up fields into one value, typed as PageSource and marked @Keep
 * against code shrinking.
 */
package com.zalvalin.auth.data.access.signup

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class SignUpRequestPayload(
  val email: String,
  val password: String,
  val name: String,
  val companyName: String,
  val companySectorId: Long,
  val companySizeId: Long,
  val roleId: Long,
  val clientId: String
) : PageSource
