// Stand-in for a library function interface.
package ah

interface b_2 {
    fun apply(input: Any): Any
}
