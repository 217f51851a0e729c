// Stand-in for Play services measurement: flag supplier and the flags it reads.
package measurement

interface FlagSupplier {
    fun get(): Any
}

class Flag<T>(val name: String, @JvmField var value: T)

object Flags {
    @JvmField
    val COUNT = Flag("count", 0L)

    @JvmField
    val ENABLED = Flag("enabled", false)

    @JvmField
    val ALL: List<Flag<*>> = listOf(COUNT, ENABLED)

    fun v(): Long = COUNT.value

    fun y(): Boolean = ENABLED.value
}
