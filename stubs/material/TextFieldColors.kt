// Stand-in for Material text-field colours: the indicator colour for the field's state.
package material

import foundation.InteractionSource
import graphics.Color
import runtime.Composer
import runtime.SnapshotMutableState
import runtime.State
import runtime.structuralEqualityPolicy

class TextFieldColors(val focused: Long, val unfocused: Long, val disabled: Long, val error: Long) {
    /**
     * Switches colour at once, unlike Material, which animates the indicator change.
     */
    fun indicatorColor(enabled: Boolean, isError: Boolean, source: InteractionSource, composer: Composer, changed: Int):
        State<Color> = SnapshotMutableState(
        Color(
            when {
                !enabled -> disabled
                isError -> error
                source.focused.value -> focused
                else -> unfocused
            }
        ), structuralEqualityPolicy()
    )
}
