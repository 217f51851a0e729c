// Stand-in for the sign-in service: signs in as the first rider seeded in the stand-in server, on this device.
package signin

import android.content.Context
import android.provider.Settings
import server.ApiServer

object SignIn {
    // What sign-in leaves behind: the rider's access token and the device id.
    fun signIn(context: Context): Pair<String, String?> =
        ApiServer.seed().getJSONArray("users").getJSONObject(0).getString("token") to
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
