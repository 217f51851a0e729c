/*
 * Hides the screen's progress dialog on every outcome. It then sends a status_code of 1 to
 * onSuccessResult with the request code, any other answer to onFailureResult with its
 * status_message, and a failed call to onFailureResult with the no_connection text.
 */
package utils

import com.drivmiiz.userapp.R
import com.drivmiiz.userapp.taxi.views.CommonActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Closes the progress dialog and hands the server's answer to the screen. */
class ApiCallback(val requestCode: Int, val screen: CommonActivity) : Callback<ResponseBody> {

    constructor(screen: CommonActivity) : this(0, screen)

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        screen.commonMethods.hideProgressDialog()
        // Reads the error body when there is no success body; with neither, !! throws.
        val json = JSONObject((response.body() ?: response.errorBody())!!.string())
        if (json.optString("status_code") == "1") {
            screen.onSuccessResult(json, requestCode)
        } else {
            screen.onFailureResult(json.optString("status_message"))
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        screen.commonMethods.hideProgressDialog()
        screen.onFailureResult(screen.getString(R.string.no_connection))
    }
}
