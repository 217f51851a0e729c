// Stand-in for Firebase Auth: sign-in credential types.
package vd

import com.google.android.gms.internal.firebase_auth_api.fg_2

abstract class c_2

/** Google: i = id token, X = access token. */
class r(val i: String?, val X: String?) : c_2()

/** Facebook: i = access token. */
class e_2(val i: String) : c_2()

/** Twitter: i = token, X = secret. */
class z_2(val i: String, val X: String) : c_2()

/** GitHub: i = access token. */
class q_2(val i: String) : c_2()

/** Play Games: i = server auth code. */
class y_2(val i: String) : c_2()

/** Generic OAuth: provider, id token, access token, prebuilt request, nonce, secret, pending token. */
class l0_2(
    val i: String,
    val X: String?,
    val Y: String?,
    val Z: fg_2?,
    val T0: String?,
    val U0: String?,
    val V0: String?,
) : c_2()
