// Stand-in for Play services' platform version checks.
package versions

import android.os.Build

object PlatformVersion {
    @JvmStatic
    fun supportsInstantApps(): Boolean = Build.VERSION.SDK_INT >= 26
}
