// Stand-in for the state-management library's global setup holder.
package bb

import d6.s1_2

object l_2 {
    /** The config set by the Application at start, or null. */
    var T0: s1_2? = null
}
