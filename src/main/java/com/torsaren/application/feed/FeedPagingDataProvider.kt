/*
 * Serves feed items by absolute index from an in-memory cache that grows only at its end. When a
 * request starts exactly at the cache's end, it fetches pages of 10 from FeedManager. Links are
 * resolved against the same cache before FeedManager is asked for one item.
 */
package com.torsaren.application.feed

import android.net.Uri
import com.torsaren.sdk.feed.FeedManager
import app.feed2.FeedMatchResult
import app.feed.FeedItem
import kotlin.math.max
import kotlin.math.min

class FeedPagingDataProvider(private val feedManager: FeedManager) {
    /**
     * Cache of every item fetched so far, in index order; getFeedItems appends to it and never
     * removes from it.
     */
    val items = mutableListOf<FeedItem>()

    suspend fun getFeedItems(startIndex: Int, loadSize: Int): List<FeedItem> {
        if (startIndex < items.size) {
            val itemsSlice = items.subList(
                max(startIndex, 0),
                min(startIndex + loadSize, items.size),
            )
            if (itemsSlice.isNotEmpty()) {
                return itemsSlice.toList()
            }
        }

        // Beyond the cache, only a request starting exactly at its end is allowed; anything else
        // throws IllegalStateException, so the cache never has gaps.
        check(startIndex == items.size)

        val fetchedItems = getFeedItemsFromNetwork(startIndex, loadSize)

        items += fetchedItems

        return fetchedItems.toList()
    }

    private suspend fun getFeedItemsFromNetwork(startIndex: Int, loadSize: Int): List<FeedItem> {
        val items = mutableListOf<FeedItem>()

        var remaining = loadSize
        // Example: startIndex 25 with loadSize 12 fetches pages 2 and 3 (items 20 to 39), drops
        // the first 5 and returns 15 items, which is more than requested.
        var currentPage = startIndex / PAGE_SIZE
        val firstPageIndex = currentPage * PAGE_SIZE

        while (remaining > 0) {
            val fetchedItems = feedManager.getFeedItems(
                page = currentPage,
                pageSize = PAGE_SIZE,
            )

            // An empty page ends the loop, while a short page still counts toward remaining and
            // the next page is tried.
            if (fetchedItems.isEmpty()) {
                break
            }

            items += fetchedItems

            currentPage++
            remaining -= fetchedItems.size
        }

        // Skip the items of the first page that lie before the requested index
        return items.drop(startIndex - firstPageIndex)
    }

    suspend fun getFeedLinkResultForFeedItem(uri: Uri): FeedMatchResult {
        // Expects at least two path segments, the type before the slug; fewer throws
        // IndexOutOfBoundsException.
        val slug = uri.pathSegments[uri.pathSegments.size - 1]
        val type = uri.pathSegments[uri.pathSegments.size - 2]

        val existingItem = items
            .firstOrNull { feedItem ->
                val itemType = when (feedItem) {
                    is FeedItem.News -> "news"
                    is FeedItem.ChooseTheMove -> "puzzles"
                    is FeedItem.PuzzleTactics -> "puzzles"
                }

                feedItem.slug == slug && itemType == type
            }

        if (existingItem != null) {
            return FeedMatchResult.FeedItemMatch(existingItem)
        }

        // A match found through FeedManager is returned but not added to the cache.
        val feedItem = feedManager.getFeedItem(
            itemType = type,
            slug = slug,
        )

        return feedItem
            ?.let(FeedMatchResult::FeedItemMatch)
            ?: FeedMatchResult.NoMatch
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
