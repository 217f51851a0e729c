// Stand-in for Compose UI: a length in dp.
package k2

data class e_2(val i: Float)
