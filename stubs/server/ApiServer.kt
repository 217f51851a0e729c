// Stand-in for the ride service's server: the app's four calls, with users, cards, alerts and promo codes in memory.
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import org.json.JSONObject

class ApiServer(seed: JSONObject) {
    private val users = HashMap<String, JSONObject>()
    private val promoCodes = HashMap<String, Int>()
    private val usedPromos = HashSet<Pair<String, String>>()
    val alerts = ArrayList<JSONObject>()
    private lateinit var http: HttpServer

    init {
        val seededUsers = seed.getJSONArray("users")
        for (i in 0 until seededUsers.length()) seededUsers.getJSONObject(i).let { users[it.getString("token")] = it }
        val codes = seed.getJSONObject("promo_codes")
        codes.keys().forEach { promoCodes[it] = codes.getInt(it) }
    }

    @Synchronized
    fun answer(call: String, query: Map<String, String>): JSONObject {
        val token = query["token"] ?: ""
        val user = users[token] ?: return result(false, "Invalid token")
        return when (call) {
            "view_card" -> user.getJSONArray("cards").let { result(true, "${it.length()} saved cards").put("cards", it) }
            "logout" -> {
                users.remove(token)
                result(true, "Logged out from ${query["device_id"]}")
            }
            "sos" -> {
                val latitude = query["latitude"]?.toDoubleOrNull()
                val longitude = query["longitude"]?.toDoubleOrNull()
                if (latitude == null || longitude == null) return result(false, "Location unknown")
                alerts += JSONObject().put("name", user.getString("name")).put("latitude", latitude).put("longitude", longitude)
                result(true, "SOS alert sent from $latitude, $longitude")
            }
            "add_promo_code" -> {
                val code = query["code"]?.uppercase() ?: ""
                val amount = promoCodes[code] ?: return result(false, "Invalid promo code")
                if (!usedPromos.add(token to code)) return result(false, "Promo code already applied")
                result(true, "Promo code applied: $amount off your next ride")
            }
            else -> result(false, "Unknown call")
        }
    }

    private fun result(success: Boolean, message: String) =
        JSONObject().put("status_code", if (success) "1" else "0").put("status_message", message)

    fun start(port: Int): ApiServer {
        http = HttpServer.create(InetSocketAddress("localhost", port), 0)
        http.createContext("/api/") { exchange ->
            val body = answer(exchange.requestURI.path.substringAfterLast('/'), query(exchange.requestURI)).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun query(uri: URI) = (uri.rawQuery ?: "").split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    companion object {
        fun seed() = JSONObject(File("stubs/server/seed.json").readText())

        // Starts the server, seeded from seed.json, on the port of the app's base URL.
        fun start(baseUrl: String) = ApiServer(seed()).start(URI(baseUrl).port)
    }
}
