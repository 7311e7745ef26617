/*
 * Loads the user's games by offset from GameListProvider for Paging, using each page's starting
 * offset as its key. Previous keys step back by FIRST_PAGE_OFFSET, and negative keys mean a
 * shortened page starting at 0.
 */
package com.torsaren.application.profile.my_games

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torsaren.sdk.games.GameListProvider
import app.model.GameInfo
import kotlin.math.max
import kotlin.math.min

class MyGamesListPagingSource(private val gameListProvider: GameListProvider) : PagingSource<Int, GameInfo>() {

    /**
     * Lets Paging jump to a distant position by reloading from getRefreshKey.
     */
    override val jumpingSupported: Boolean = true

    override fun getRefreshKey(state: PagingState<Int, GameInfo>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        val anchorItem = state.closestItemToPosition(anchorPosition)
        // Example: the anchor item is at index 5 of a page whose prevKey is 40. The offset is 45,
        // and the refresh key is 25.
        val pageIndex = anchorPage?.data?.indexOf(anchorItem) ?: 0
        val offset = (anchorPage?.prevKey ?: 0) + pageIndex
        return max(offset - FIRST_PAGE_OFFSET, 0)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GameInfo> {
        // A null key is the initial load from offset 0.
        val key = params.key ?: 0
        val offset = max(key, 0)
        // A negative key is a prepend page that starts at 0 and ends where the next page begins.
        val loadSize = if (key < 0) min(key + FIRST_PAGE_OFFSET, params.loadSize) else params.loadSize
        val games = gameListProvider.getGames(offset, loadSize)
        // No earlier page exists at offset 0 or after an empty result. An empty result also ends
        // appending.
        val prevKey = if (games.isNotEmpty() && offset > 0) {
            offset - FIRST_PAGE_OFFSET
        } else {
            null
        }
        val nextKey = if (games.isNotEmpty()) {
            offset + games.size
        } else {
            null
        }

        return LoadResult.Page(
            prevKey = prevKey,
            nextKey = nextKey,
            data = games,
            itemsBefore = Int.MIN_VALUE,
            itemsAfter = Int.MIN_VALUE,
        )
    }

    companion object {
        const val FIRST_PAGE_OFFSET = 20
    }
}
