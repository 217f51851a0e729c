// Stand-in for Compose foundation: interaction source that holds whether its component is focused.
package foundation

import runtime.Composer
import runtime.MutableState
import runtime.SnapshotMutableState
import runtime.State
import runtime.structuralEqualityPolicy

class InteractionSource {
    val focused: MutableState<Boolean> = SnapshotMutableState(false, structuralEqualityPolicy())
}

/**
 * Reads a flag that is set directly; Compose derives focus from the Focus and Unfocus interactions
 * emitted to the source.
 */
fun InteractionSource.collectIsFocusedAsState(composer: Composer, changed: Int): State<Boolean> = focused
