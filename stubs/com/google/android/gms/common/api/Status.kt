// Stand-in for Play services: API call status and the exception that carries it.
package com.google.android.gms.common.api

class Status(val statusCode: Int, val statusMessage: String? = null)

class ApiException(val status: Status) : Exception("${status.statusCode}: ${status.statusMessage.orEmpty()}")
