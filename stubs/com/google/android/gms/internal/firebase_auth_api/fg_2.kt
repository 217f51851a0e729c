// Stand-in for Firebase Auth internals: engine factory and the verify-assertion request.
package com.google.android.gms.internal.firebase_auth_api

import java.security.Provider

interface a8_2 {
    fun a(algorithm: String, provider: Provider?): Any?
}

data class fg_2(
    val idToken: String?,
    val accessToken: String?,
    val providerId: String?,
    val secret: String?,
    val authCode: String?,
    val token: String?,
    val nonce: String?,
    val pendingToken: String?,
)
