// Stand-in for Material's bottom sheet dialog.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context

/**
 * Shows as a plain dialog; Material's version slides up from the bottom.
 */
open class BottomSheetDialog(context: Context) : Dialog(context)
