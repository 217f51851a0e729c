// Stand-in for Compose UI: a length in dp.
package unit

data class Dp(val value: Float)
