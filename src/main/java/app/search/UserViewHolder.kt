/*
 * A row holder for opponent search results that keeps the click callback and a binding whose views
 * are looked up when the holder is created.
 */
package app.search

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.User
import com.google.android.material.imageview.ShapeableImageView
import com.torsaren.application.R

/** A row of the opponent search (search_opponent_list_item); a tap hands its user to [onUserClicked]. */
open class UserViewHolder(view: View, @JvmField val onUserClicked: (User) -> Unit) : RecyclerView.ViewHolder(view) {
    /**
     * The row view must be a LinearLayout, because the binding's constructor takes one, so any
     * other view fails the cast.
     */
    @JvmField val binding = SearchOpponentListItemBinding(view as LinearLayout)

    companion object {
        @JvmField val CLASS_INIT = 0
    }
}

/**
 * Finds the avatar, name and rating views once, at construction, so later uses read the fields
 * without searching again.
 */
class SearchOpponentListItemBinding(@JvmField val root: LinearLayout) {
    @JvmField val avatar: ShapeableImageView = root.findViewById(R.id.avatar_image)
    @JvmField val name: TextView = root.findViewById(R.id.player_name)
    @JvmField val rating: TextView = root.findViewById(R.id.player_elo)
}
