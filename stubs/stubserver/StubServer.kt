// Stand-in for the HJSQ and KSDSP91 API servers: answers from stubs/data.json and the request.
package stubserver

import anta.config.Constants
import com.google.gson.*
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object StubServer {

    private val data = JsonParser().parse(File("stubs/data.json").readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", Constants.PORT), 0)

    init {
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val answer = runCatching { answer(exchange.requestURI.path, query, exchange.requestBody.reader().readText()) }.getOrNull()
            val bytes = JsonObject().apply { add("data", answer) }.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun start() = Unit

    private fun items(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun JsonObject.text(key: String) = get(key).asString

    private fun List<JsonObject>.page(query: Map<String, String>) = Gson().toJsonTree(drop(query.getValue("page").toInt() * 2 - 2).take(2))

    private fun wrap(key: String, value: JsonElement) = JsonObject().apply { add(key, value) }

    private fun answer(path: String, query: Map<String, String>, body: String): JsonElement? {
        // a KSDSP91 param names an author or a tag
        val ks = items("ks").filter {
            query["param"].let { param -> param == null || param == it.text("userId") || JsonPrimitive(param) in it["tags"].asJsonArray }
        }
        return when (path) {
            "/hjsq/dsp" -> items("dsp").sortedByDescending { it[if (query["type"] == "1") "pid" else "hot"].asInt }.page(query)
            "/hjsq/dsp/params" -> items("dsp").filter { "uid=" + it.text("uid") == query["params"] }.page(query)
            "/hjsq/dsp/url" -> items("dsp").first { it["pid"] == JsonParser().parse(body).asJsonObject["pid"] }
            "/hjsq/topics" -> items("topics").filter {
                it.text("board") == query["board"] && (it.text("title") + " " + it.text("content")).contains(query.getValue("kw"), true)
            }.page(query)
            "/hjsq/topic" -> items("topics").first { it.text("id") == query["id"] }
            "/hjsq/users" -> items("users").page(query)
            "/ks/collection" -> wrap("list", Gson().toJsonTree(ks))
            "/ks/fans" -> wrap("items", ks.page(query))
            "/ks/rank" -> wrap("rankList", ks.page(query))
            "/ks/hotTab" -> wrap("list", ks.page(query))
            "/ks/hotWord" -> wrap("hotSearch", data["hotWords"])
            "/ks/url" -> JsonPrimitive(if (items("ks").first { it.text("id") == query["id"] }["canPlay"].asBoolean) 1 else 0)
            else -> if (path.startsWith("/ks/")) ks.page(query) else null
        }
    }
}
