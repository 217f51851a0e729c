// Stand-in for Play services' Preconditions: not-null check.
package ca

object r {
    @JvmStatic
    fun <T : Any> j(x: T?): T = x ?: throw NullPointerException("null reference")
}
