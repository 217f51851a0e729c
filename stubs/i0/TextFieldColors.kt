// Stand-in for Material text-field colours: the indicator colour for the field's state.
package i0

import b1.j0_2
import l0.c3_2
import l0.f3_2
import l0.p1_2
import runtime.Composer
import y.k_2

class o5_2(val focused: Long, val unfocused: Long, val disabled: Long, val error: Long) {
    fun d(enabled: Boolean, isError: Boolean, source: k_2, composer: Composer, changed: Int): c3_2<j0_2> = p1_2(
        j0_2(
            when {
                !enabled -> disabled
                isError -> error
                source.focused.value -> focused
                else -> unfocused
            }
        ), f3_2.a
    )
}
