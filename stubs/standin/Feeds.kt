// Stand-in for the game's backend (see BackendStandIn.kt): the feed (FeedApi, /v1/feed*) and its
// comments (FeedCommentsApi, /v2/feed*). It holds a small feed of news, tactics and choose-the-move
// items, and keeps the likes, views, puzzle results, comments and votes it is sent. Callers hold the
// stand-in's lock.
package standin

import okhttp3.mockwebserver.MockResponse
import java.time.Instant
import java.util.UUID

internal class Feeds {
    class Item(val id: Int, val type: String, val slug: String, val title: String, val publishAt: String, val puzzle: Map<String, Any>?) {
        var views = 0
        val likes = HashSet<String>()
        val results = HashMap<String, Boolean>()
    }

    class Comment(val id: String, val feed: String, val user: String, val parent: String?, val message: String, val createdAt: String) {
        val votes = HashMap<String, Int>()
    }

    val items = buildList {
        for (i in 1..9) add(Item(100 + i, "news", "news-$i", "News $i", "2026-12-${10 + i}T09:00:00Z", null))
        add(Item(120, "puzzles", "tactics-back-rank", "Back rank", "2026-12-09T09:00:00Z", mapOf("_type" to "puzzleTactics",
            "fen" to mapOf("fen" to "6k1/5ppp/8/8/8/8/5PPP/3R2K1 b - - 0 1"), "firstMove" to "g8h8", "solution" to listOf("d1d8"))))
        add(Item(121, "puzzles", "tactics-scholar", "Weak f7", "2026-12-08T09:00:00Z", mapOf("_type" to "puzzleTactics",
            "fen" to mapOf("fen" to "r1bqkbnr/pppp1ppp/2n5/4p2Q/2B1P3/8/PPPP1PPP/RNB1K1NR b KQkq - 3 3"), "firstMove" to "g8f6", "solution" to listOf("h5f7"))))
        add(Item(122, "puzzles", "choose-back-rank", "White to move", "2026-12-07T09:00:00Z", mapOf("_type" to "puzzleChooseTheMove",
            "fen" to mapOf("fen" to "6k1/5ppp/8/8/8/8/5PPP/3R2K1 w - - 0 1"), "answers" to listOf(
                mapOf("isCorrect" to true, "move" to "d1d8", "text" to "Rd8#"),
                mapOf("isCorrect" to false, "move" to "h2h3", "text" to "h3"),
                mapOf("isCorrect" to false, "move" to "g1f1", "text" to "Kf1")))))
    }.sortedByDescending { it.publishAt }
    private val comments = mutableListOf<Comment>()

    /** Answers a /v1/feed* or /v2/feed* request as (status, body); user is the caller's uuid (null for the service account). */
    fun route(method: String, path: String, query: (String) -> String?, body: () -> Map<*, *>, user: String?): Pair<Int, Any> {
        val p = path.trim('/').split('/')
        val item = { id: String -> items.firstOrNull { it.id.toString() == id } }
        val missing = 404 to mapOf("error" to mapOf("message" to "not found"))
        val viewer = user ?: ""
        return when {
            method == "GET" && path == "/v1/feeds/list" -> {
                val limit = query("limit")?.toInt() ?: 10
                val page = query("page")?.toInt() ?: 0
                200 to feedsJson(items.drop(page * limit).take(limit), viewer)
            }
            method == "GET" && p.size == 4 && p[1] == "feeds" -> 200 to feedsJson(items.filter { it.type == p[2] && it.slug == p[3] }, viewer)
            p[0] == "v1" && p.size == 5 && p[3] == "action" -> {
                val f = item(p[2]) ?: return missing
                if (user == null) return 401 to mapOf("error" to mapOf("message" to "sign in first"))
                when {
                    p[4] == "like" && method == "POST" -> f.likes += user
                    p[4] == "like" && method == "DELETE" -> f.likes -= user
                    p[4] == "puzzle" && method == "POST" -> f.results[user] = body()["success"] == true
                    else -> return missing
                }
                200 to mapOf("data" to mapOf("ok" to true))
            }
            method == "POST" && p.size == 4 && p[3] == "view" -> (item(p[2]) ?: return missing).let { it.views++; 200 to mapOf("data" to mapOf("views" to it.views)) }
            method == "POST" && path == "/v2/feed/posts" -> 200 to (body()["feedIDs"] as List<*>).map { id ->
                mapOf("feedID" to id, "commentCount" to comments.count { it.feed == id }) }
            method == "POST" && path == "/v2/feed" -> {
                if (user == null || item(body()["feedID"].toString()) == null) return 400 to mapOf("error" to mapOf("message" to "cannot comment"))
                val c = Comment(UUID.randomUUID().toString(), body()["feedID"].toString(), user, (body()["replyToId"] as? String)?.ifEmpty { null },
                    body()["message"] as String, Instant.now().toString())
                comments += c
                200 to commentJson(c, viewer)
            }
            method == "PUT" && p.size == 6 && p[3] == "comments" -> {
                val c = comments.firstOrNull { it.feed == p[2] && it.id == p[4] } ?: return missing
                if (user == null) return 401 to mapOf("error" to mapOf("message" to "sign in first"))
                val vote = if (p[5] == "like") 1 else -1
                if (c.votes[user] == vote) c.votes -= user else c.votes[user] = vote
                200 to commentJson(c, viewer)
            }
            method == "GET" && p[0] == "v2" && p.size >= 4 && p[3] == "comments" -> {
                // .../comments[/{last}] lists root comments newest first; .../comments/{id}/replies[/{last}] lists replies in `order`.
                val replies = p.getOrNull(5) == "replies"
                val thread = comments.filter { it.feed == p[2] && it.parent == (if (replies) p[4] else null) }
                val ordered = if (!replies || query("order") == "desc") thread.reversed() else thread
                val last = p.getOrNull(if (replies) 6 else 4)
                val after = if (last == null) ordered else ordered.dropWhile { it.id != last }.drop(1)
                200 to mapOf("comments" to after.take(query("limit")?.toInt() ?: 10).map { commentModel(it, viewer) }, "serverTime" to Instant.now().toString())
            }
            else -> missing
        }
    }

    /** The page of a news item, as the article screen's web view loads it. */
    fun newsPage(slug: String): MockResponse = items.firstOrNull { it.type == "news" && it.slug == slug }
        ?.let { MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>${it.title}</h1><p>About ${it.title}.</p></body></html>") }
        ?: MockResponse().setResponseCode(404)

    private fun feedsJson(list: List<Item>, viewer: String) = mapOf("data" to mapOf("feeds" to list.map { item ->
        val result = item.results[viewer]
        mapOf("feedID" to item.id, "externalID" to "ext-${item.id}", "feedType" to item.type, "feedSlug" to item.slug, "isFeatured" to (item.id == 101),
            "stats" to mapOf("views" to item.views, "likes" to item.likes.size,
                "puzzleStats" to mapOf("attempts" to item.results.size, "success" to item.results.values.count { it })),
            "performedActions" to mapOf("like" to (viewer in item.likes), "puzzleDone" to (result != null), "puzzleSuccess" to (result == true)),
            "body" to mapOf("publishAt" to item.publishAt, "title" to item.title, "author" to mapOf("name" to "Stand-in editor"),
                "previewText" to listOf(mapOf("_type" to "block", "_key" to "b", "children" to listOf(mapOf("_type" to "span", "_key" to "s", "text" to "About ${item.title}.")))),
                "puzzle" to listOfNotNull(item.puzzle)))
    }))

    private fun commentModel(c: Comment, viewer: String) = mapOf("id" to c.id, "message" to c.message, "userID" to c.user, "feedID" to c.feed,
        "parentId" to c.parent, "replies" to comments.count { it.parent == c.id }, "likes" to c.votes.values.count { it > 0 },
        "dislikes" to c.votes.values.count { it < 0 }, "userScore" to (c.votes[viewer] ?: 0), "createdAt" to c.createdAt)

    private fun commentJson(c: Comment, viewer: String) = mapOf("comment" to commentModel(c, viewer), "serverTime" to Instant.now().toString())
}
