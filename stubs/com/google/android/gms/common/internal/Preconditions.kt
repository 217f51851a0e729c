// Stand-in for Play services' Preconditions: not-null check.
package com.google.android.gms.common.internal

object Preconditions {
    @JvmStatic
    fun <T : Any> checkNotNull(x: T?): T = x ?: throw NullPointerException("null reference")
}
