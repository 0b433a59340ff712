/*
 * Sends one form-encoded HTTP request while being constructed and keeps the outcome: whether the
 * body was written, and the body of a 200 response. Any exception is swallowed, and the state
 * reached before it is kept.
 */
package network

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Performs the request in its constructor, so build it on a worker thread. keys[i]=vals[i] are
 * sent form-encoded. A failed connection or request leaves isConnected/hasResponse false.
 */
class ServerRequest(url: String, method: String, keys: Array<String>, vals: Array<String>) {
    private var connected = false
    private var response: String? = null

    init {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Pairs are joined by index: keys lang and appid with vals es and x give
            // lang=es&appid=x. vals needs at least as many entries as keys.
            val form = keys.indices.joinToString("&") {
                URLEncoder.encode(keys[it], "UTF-8") + "=" + URLEncoder.encode(vals[it], "UTF-8")
            }
            connection.outputStream.use { it.write(form.toByteArray()) }
            // Set once the body is sent, so a non-200 reply still counts as connected but has no
            // response.
            connected = true
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                response = connection.inputStream.bufferedReader().use { it.readText() }
            }
            connection.disconnect()
        } catch (_: Exception) {
        }
    }

    fun isConnected(): Boolean = connected

    /**
     * An empty body counts as no response.
     */
    fun hasResponse(): Boolean = !response.isNullOrEmpty()

    fun getResponse(): String? = response

    companion object {
        const val TIMEOUT_MILLIS = 10000
    }
}
