// Stand-in for Compose runtime: growable vector over an array.
package m0

class e_2<T>(private var items: Array<T?>) {
    var Y = 0
        private set

    fun b(element: T): Boolean {
        if (Y == items.size) items = items.copyOf(Y * 2 + 1)
        items[Y++] = element
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun l(index: Int): T {
        val removed = items[index]
        items.copyInto(items, index, index + 1, Y)
        items[--Y] = null
        return removed as T
    }
}
