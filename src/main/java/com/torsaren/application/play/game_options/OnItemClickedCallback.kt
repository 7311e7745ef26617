/*
 * Wraps an adapter's selectItem as a plain (Any) -> Unit callback that selects the clicked item.
 */
package com.torsaren.application.play.game_options

class OnItemClickedCallback(private val target: SingleSelectedItemRecyclerViewAdapter<Any>) : (Any) -> kotlin.Unit {

    override fun invoke(item: Any) {
        target.selectItem(item)
    }
}
