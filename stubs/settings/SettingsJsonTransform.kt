// Stand-in for Crashlytics: settings-from-JSON transform.
package settings

import config.Settings
import org.json.JSONObject
import time.TimeProvider

interface SettingsJsonTransform {
    fun buildFromJson(first: TimeProvider, second: JSONObject): Settings
}
