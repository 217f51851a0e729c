/*
 * Each String property is kept in the private session preferences under its own property name
 * through Pref, so renaming one changes its key. Writes use apply, which updates memory at once
 * and writes to disk in the background, and clearAll removes every key, the route flag included.
 */
package utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The signed-in session and the rider's choices, kept in SharedPreferences. */
class SessionManager(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Null until written, and null again after clearAll.
     */
    var accessToken by Pref()
    var deviceId by Pref()
    var language by Pref()
    var paymentMethod by Pref()
    var currentPaymentMethod by Pref()
    var paymentMethodKey by Pref()
    var currentPaymentMethodKey by Pref()
    var paymentMethodImage by Pref()

    /**
     * False when never written.
     */
    var isRouteSelected: Boolean
        get() = prefs.getBoolean("isRouteSelected", false)
        set(value) = prefs.edit().putBoolean("isRouteSelected", value).apply()

    fun clearAll() = prefs.edit().clear().apply()

    private inner class Pref : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? = prefs.getString(property.name, null)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) =
            prefs.edit().putString(property.name, value).apply()
    }
}
