// Stand-in for Compose runtime: composer that remembers values per group, with locals and an effect context.
package runtime

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class CompositionLocal<T>

class CompositionContext(val coroutineContext: CoroutineContext)

open class Composer(
    locals: Map<out CompositionLocal<*>, Any?> = emptyMap(),
    val context: CoroutineContext = Dispatchers.Unconfined
) {
    val locals = HashMap<CompositionLocal<*>, Any?>(locals)
    private val compositionContext = CompositionContext(context)
    private class Group(val key: Int) { val slots = ArrayList<Any?>(); val children = ArrayList<Group>() }
    private class Frame(val group: Group) { var slot = 0; var child = 0 }
    private val root = Group(0)
    private val stack = arrayListOf(Frame(root))

    // Starts a new composition pass: groups are matched again from the root, in order.
    fun beginPass() { stack.clear(); stack.add(Frame(root)) }

    fun startReplaceableGroup(key: Int) {
        val frame = stack.last()
        val kids = frame.group.children
        // A group at the same position with another key replaces the old one and its slots.
        if (frame.child == kids.size) kids.add(Group(key))
        else if (kids[frame.child].key != key) kids[frame.child] = Group(key)
        stack.add(Frame(kids[frame.child++]))
    }

    fun endReplaceableGroup() { stack.removeAt(stack.size - 1) }

    fun rememberedValue(): Any? {
        val frame = stack.last()
        return frame.group.slots.getOrElse(frame.slot++) { Empty }
    }

    // Writes the slot last read by rememberedValue.
    fun updateRememberedValue(value: Any?) {
        val frame = stack.last()
        val slots = frame.group.slots
        while (slots.size < frame.slot) slots.add(Empty)
        slots[frame.slot - 1] = value
    }

    fun changed(value: Any?): Boolean {
        val old = rememberedValue()
        if (old != value) updateRememberedValue(value)
        return old != value
    }

    /**
     * An unprovided local gives null here; Compose gives the local's default, which for
     * LocalContext throws.
     */
    fun consume(local: CompositionLocal<*>): Any? = locals[local]

    fun buildContext(): CompositionContext = compositionContext

    companion object {
        @JvmField
        val Empty = Any()
    }
}
