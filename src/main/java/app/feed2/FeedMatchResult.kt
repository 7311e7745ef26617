/*
 * Result of looking up a feed item: not yet known, no match, or the matched item.
 */
package app.feed2

import app.feed.FeedItem

sealed class FeedMatchResult {
    object Unknown : FeedMatchResult()

    object NoMatch : FeedMatchResult()

    data class FeedItemMatch(val feedItem: FeedItem) : FeedMatchResult()
}
