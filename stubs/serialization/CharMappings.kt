// Stand-in for a JSON reader's char-to-token-class table.
package serialization

object CharMappings {
    /** Token class of each char below '~': 0 other, 1 whitespace, 2 '"', 3 '\', 4 ':', 5 ',', 6 '{', 7 '}', 8 '[', 9 ']'. */
    @JvmField
    val CHAR_TO_TOKEN = ByteArray(126).also { t ->
        " \t\n\r".forEach { t[it.code] = 1 }
        "\"\\:,{}[]".forEachIndexed { n, c -> t[c.code] = (n + 2).toByte() }
    }
}
