/*
 * Declares the server's GET endpoints, each taking the token and other values as query parameters
 * and returning the raw body that ApiCallback parses. App's lazy client comes from create.
 */
package utils

import android.os.Handler
import android.os.Looper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's calls; each answer is a JSON object with status_code and status_message. */
interface ApiService {

    @GET("view_card")
    fun viewCard(@Query("token") token: String): Call<ResponseBody>

    @GET("logout")
    fun logOut(@Query("token") token: String, @Query("device_id") deviceId: String): Call<ResponseBody>

    /**
     * Coordinates go as strings, so callers choose the number format.
     */
    @GET("sos")
    fun sosalert(
        @Query("token") token: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Call<ResponseBody>

    @GET("add_promo_code")
    fun addPromoDetails(@Query("token") token: String, @Query("code") code: String): Call<ResponseBody>

    /**
     * Retrofit's builder rejects a base URL whose path does not end in a slash.
     */
    companion object {
        // Answers are handed back on the main thread.
        fun create(baseUrl: String): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }
}
