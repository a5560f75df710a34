/*
 * Wraps a chat account payload as the account field of a TeamworkBaseResponse.
 */
package com.zalvalin.auth.account.application.chat

import androidx.annotation.Keep

import com.zalvalin.data.api.network.response.TeamworkBaseResponse

@Keep
data class ChatAccountResponse(
        val account: ChatAccountResponseData
) : TeamworkBaseResponse()
