// Stand-in for Compose runtime: growable vector over an array.
package runtime

class MutableVector<T>(private var items: Array<T?>) {
    var size = 0
        private set

    fun add(element: T): Boolean {
        if (size == items.size) items = items.copyOf(size * 2 + 1)
        items[size++] = element
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAt(index: Int): T {
        val removed = items[index]
        items.copyInto(items, index, index + 1, size)
        items[--size] = null
        return removed as T
    }
}
