// Stand-in for Compose foundation: is-focused state of an interaction source.
package eh

import l0.c3_2
import runtime.Composer
import y.k_2

object f_2 {
    @JvmStatic
    fun d(source: k_2, composer: Composer, changed: Int): c3_2<Boolean> = source.focused
}
