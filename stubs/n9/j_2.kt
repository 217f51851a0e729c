// Stand-in for a library enum constant (name, ordinal).
package n9

class j_2(val name: String, val ordinal: Int)
