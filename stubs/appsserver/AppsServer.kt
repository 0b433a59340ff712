// Stand-in for the apps server (apps-server.example), which these machines can't reach: an HTTPS server on 127.0.0.1:443 that answers the app's getApps.php POST from a catalogue and serves promo images.
package appsserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Catalogue format: a JSON object with ONE language per line, each line `"<lang>": [ ...entries... ],`
 * (the array on that single line, trailing comma optional). The array text is returned verbatim, unchecked.
 * When [hold] is given, each apps answer waits until it is released, as a slow server's would.
 */
class AppsServer(catalogue: String = defaultCatalogue(), private val hold: CountDownLatch? = null) {
    private val lists: Map<String, String> = catalogue.lines().mapNotNull { line ->
        LINE.find(line.trim())?.let { it.groupValues[1] to it.groupValues[2] }
    }.toMap()
    private val count = AtomicInteger()
    private var server: HttpsServer? = null

    /** How many POSTs to getApps.php have been answered. */
    val requests: Int get() = count.get()

    fun start(): AppsServer {
        val password = "standin".toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("appsserver.keystore", "target/apps-server.p12")).use { keyStore.load(it, password) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            executor = Executors.newFixedThreadPool(4)
            createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
            start()
        }
        return this
    }

    fun stop() {
        server?.let { it.stop(0); (it.executor as? ExecutorService)?.shutdownNow() }
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        when {
            ex.requestMethod == "POST" && path == "/wicca/getApps.php" -> {
                hold?.await()
                val form = ex.requestBody.readBytes().toString(Charsets.UTF_8).split('&').filter { '=' in it }
                    .associate { it.substringBefore('=').decode() to it.substringAfter('=').decode() }
                val list = lists[form["lang"]] ?: lists["en"] ?: "[]"
                count.incrementAndGet()
                send(ex, 200, "application/json; charset=utf-8", list.toByteArray(Charsets.UTF_8))
            }
            ex.requestMethod == "GET" && path.startsWith("/wicca/images/") -> {
                val name = path.removePrefix("/wicca/images/")
                val file = File(images, name)
                if (NAME.matches(name) && file.isFile) send(ex, 200, "image/png", file.readBytes())
                else send(ex, 404, "text/plain", "not found".toByteArray())
            }
            else -> send(ex, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    companion object {
        private val LINE = Regex("""^"([^"]+)"\s*:\s*(\[.*])\s*,?$""")
        private val NAME = Regex("""[A-Za-z0-9_-]+\.png""")
        private val images get() = File(System.getProperty("appsserver.images", "stubs/appsserver/images"))

        fun defaultCatalogue(): String =
            File(System.getProperty("appsserver.catalogue", "stubs/appsserver/catalogue.json")).readText()
    }
}
