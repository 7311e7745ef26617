/*
 * Holds the two-line button binding for the header row together with the click callback passed on
 * by the adapter. The binding's root LinearLayout is the item view handed to RecyclerView.
 */
package app.navigation2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import checks.Preconditions;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import views.SettingsButtonTwoLineBinding;

public final class ActiveGamesViewHolder extends RecyclerView.ViewHolder {
    public static final int HEADER_TYPE = 0;
    public final Function0<Unit> clickListener;
    public final SettingsButtonTwoLineBinding binding;

    public ActiveGamesViewHolder(SettingsButtonTwoLineBinding binding, Function0<Unit> activeGamesClickListener) {
        super((LinearLayout) binding.root);
        Preconditions.checkParameter(activeGamesClickListener, "activeGamesClickListener");
        this.binding = binding;
        this.clickListener = activeGamesClickListener;
    }
}
