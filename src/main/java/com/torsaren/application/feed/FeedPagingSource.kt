/*
 * Adapts FeedPagingDataProvider to a Paging 3 source whose keys are absolute item indices, so load
 * keys, prepend and append keys and refresh keys are all positions in the provider's cache.
 */
package com.torsaren.application.feed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.feed.FeedItem
import kotlin.math.max

class FeedPagingSource(private val feedPagingDataProvider: FeedPagingDataProvider) :
    PagingSource<Int, FeedItem>() {

    @ExperimentalPagingApi
    override val jumpingSupported: Boolean = true

    override fun getRefreshKey(state: PagingState<Int, FeedItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null

        val page = state.closestPageToPosition(anchorPosition)
        val feedItem = state.closestItemToPosition(anchorPosition)

        val feedItemIndexInPage = page?.data?.indexOf(feedItem) ?: 0
        // Recovers the page's start index from whichever key it has; prevKey was set 10 below the
        // start, so 10 is added back.
        val firstIndexInPage = page?.nextKey?.minus(page.data.size)
            ?: page?.prevKey?.plus(10)
            ?: ZERO_INDEX

        // Example: nextKey 40 with 10 items gives a first index of 30, the anchor at in-page index
        // 3 is 33, and refresh loads from 23.
        val firstVisibleIndex = firstIndexInPage + feedItemIndexInPage
        // Refresh from a few items before the visible one
        return max(firstVisibleIndex - 10, ZERO_INDEX)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedItem> {
        val startIndex = params.key ?: ZERO_INDEX

        val data = feedPagingDataProvider.getFeedItems(
            startIndex = startIndex,
            loadSize = params.loadSize,
        )

        // Empty data sets both keys to null, which ends paging in both directions; a page starting
        // at index 0 has no previous key.
        val prevKey = startIndex.takeIf { data.isNotEmpty() && startIndex > ZERO_INDEX }?.minus(10)
        val nextKey = startIndex.takeIf { data.isNotEmpty() }?.plus(data.size)

        return LoadResult.Page(
            data = data,
            prevKey = prevKey,
            nextKey = nextKey,
            itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
            itemsAfter = LoadResult.Page.COUNT_UNDEFINED,
        )
    }

    companion object {
        private const val ZERO_INDEX = 0
    }
}
