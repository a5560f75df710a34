package com.zalvalin.data.api.network.response

import androidx.annotation.Keep

/**
 * The base of the classic (v1) response bodies that carry one entity under its own key.
 */
@Keep
abstract class TeamworkBaseResponse
