// Stand-in for Compose UI: interop state of an Android view.
package interop

import android.view.View

class ViewInteropState(val view: View)
