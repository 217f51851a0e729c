// Stand-in for Kotlin's text functions under their obfuscated names.
package fi

object s_2 {
    @JvmStatic
    fun A0(text: String?, other: String, ignoreCase: Boolean) = text?.contains(other, ignoreCase) ?: false
}

object o_2 {
    @JvmStatic
    fun p0(text: String?, other: String, ignoreCase: Boolean) = text.equals(other, ignoreCase)
}
