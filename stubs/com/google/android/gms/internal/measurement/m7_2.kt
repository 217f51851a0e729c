// Stand-in for Play services measurement internals: flags accessor, options, bad-UTF-8 error.
package com.google.android.gms.internal.measurement

import java.io.IOException

class m7_2 {
    fun zza(): measurement.Flags = measurement.Flags

    companion object {
        @JvmField
        val X = m7_2()
    }
}

class d6_2

class e6_2

class x4_2(message: String) : IOException(message) {
    companion object {
        @JvmStatic
        fun i() = x4_2("Protocol message had invalid UTF-8.")
    }
}
