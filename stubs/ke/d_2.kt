// Stand-in for Crashlytics: settings-from-JSON transform (obfuscated name).
package ke

import org.json.JSONObject

interface d_2 {
    fun c(timeProvider: g0.e1_2, json: JSONObject): le.e_2
}
