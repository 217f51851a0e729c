// Stand-in for Compose foundation: interaction source that holds whether its component is focused.
package y

import l0.f3_2
import l0.l1_2
import l0.p1_2

class k_2 {
    val focused: l1_2<Boolean> = p1_2(false, f3_2.a)
}
