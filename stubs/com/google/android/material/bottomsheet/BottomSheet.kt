// Stand-in for Material's bottom sheet dialog.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context

open class b_2(context: Context) : Dialog(context)
