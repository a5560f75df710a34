/*
 * Declares the Retrofit sign-up call and builds its client. create() resolves the base URL through
 * NetworkConfig.serverUrl and parses JSON with a default Moshi, then signUp posts the request body
 * to v1/signup.json under that base.
 */
package com.zalvalin.auth.data.signup.api

import com.squareup.moshi.Moshi
import com.zalvalin.auth.data.signup.api.request.PostSignUpRequest
import com.zalvalin.auth.data.signup.api.response.SignUpResponse
import com.zalvalin.data.api.network.NetworkConfig
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The login service's sign-up route: creates an account and its site, relative to …/launchpad/. */
interface SignUpApi {

    /**
     * There is no leading slash, so Retrofit appends this to the base path instead of replacing
     * it.
     */
    @POST("v1/signup.json")
    fun signUp(@Body request: PostSignUpRequest): Call<SignUpResponse>

    companion object {
        private const val BASE_URL = "https://www.login-service.example/launchpad/"

        fun create(): SignUpApi = Retrofit.Builder()
            .baseUrl(NetworkConfig.serverUrl(BASE_URL))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(SignUpApi::class.java)
    }
}
