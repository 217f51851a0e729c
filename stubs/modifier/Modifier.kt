// Stand-in for Compose UI: modifier chain that keeps its elements in order.
package modifier

interface Modifier {
    // The elements of the chain, in the order they were added.
    val elements: List<Modifier> get() = listOf(this)

    fun then(other: Modifier): Modifier = Chain(elements + other.elements)

    // The empty modifier, the start of every chain.
    companion object : Modifier {
        override val elements get() = emptyList<Modifier>()
    }
}

private class Chain(override val elements: List<Modifier>) : Modifier
