// Stand-in for Compose UI platform: composition locals and the empty inspector info.
package platform

import android.content.Context
import android.view.View
import runtime.CompositionLocal
import unit.Density

object AndroidLocals {
    @JvmField
    val LocalContext = CompositionLocal<Context>()

    @JvmField
    val LocalView = CompositionLocal<View>()
}

object CompositionLocals {
    @JvmField
    val LocalDensity = CompositionLocal<Density>()
}

object Inspection {
    @JvmField
    val NO_INSPECTOR_INFO: (Any?) -> Unit = {}
}
