/*
 * LiveData observer with two behaviors, chosen by mode. Mode 0 fills a bottom sheet header with
 * the draw-offer title naming the user in the Pair, or clears the header when the value is null.
 * Any other mode expects a Pair of a piece color and a piece list. It picks the tint for that
 * color, pushes the tint to a CapturedPiecesAdapter, and then submits the list.
 */
package app.play.callbacks;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torsaren.application.R;
import com.torsaren.application.play.DrawOfferFragment;
import com.torsaren.application.play.PlayFragment;
import com.torsaren.sdk.board.PieceColor;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import app.model.User;
import users.UserNames;
import app.ui.binding.FragmentBaseBottomSheetDialogBinding;
import checks.Preconditions;
import androidx.core.content.res.ResourcesCompat;

public final class PlayFragmentObserver3 implements Observer {
    public final Object receiver;
    public final Object fragment;
    /**
     * 0 selects the draw-offer header; any other value selects the captured-pieces path, and
     * receiver and fragment are cast to match the chosen path.
     */
    public final int mode;

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                FragmentBaseBottomSheetDialogBinding binding = (FragmentBaseBottomSheetDialogBinding) this.receiver;
                Fragment drawOfferFragment = (DrawOfferFragment) this.fragment;
                Pair pair = (Pair) obj;
                ((TextView) binding.headerTextView)
                        .setText(pair != null ? drawOfferFragment.getString(R.string.draw_offer_title, UserNames.displayName((User) pair.getFirst(), drawOfferFragment.requireContext()))
                        : "");
                return;
            }
            default: {
                CapturedPiecesAdapter adapter = (CapturedPiecesAdapter) this.receiver;
                Fragment playFragment = (PlayFragment) this.fragment;
                Pair pair = (Pair) obj;
                // This path needs a non-null Pair, unlike mode 0.
                PieceColor color = (PieceColor) pair.getFirst();
                List pieces = (List) pair.getSecond();
                // WHITE maps to the light tint; every other color maps to the dark tint.
                int colorRes = color == PieceColor.WHITE ? R.color.captured_pieces_light : R.color.captured_pieces_dark;
                ColorStateList tintList = ResourcesCompat.getColorStateList(playFragment.getResources(), colorRes, null);
                Preconditions.checkNotNull(tintList);
                Objects.requireNonNull(adapter);
                ColorStateList current = adapter.piecesTintList;
                // Rebind all items only when the tint changes
                if (current == null || !Preconditions.areEqual(current, tintList)) {
                    adapter.piecesTintList = tintList;
                    // submitList's diff skips rows whose items are unchanged, so a full rebind is
                    // needed for those rows to pick up the new tint.
                    adapter.notifyDataSetChanged();
                }
                // Runs after the tint is stored, so rows bound for the new list already use it.
                adapter.submitList(pieces);
                return;
            }
        }
    }

    public PlayFragmentObserver3(Object obj, Fragment fragment, int i) {
        this.mode = i;
        this.receiver = obj;
        this.fragment = fragment;
    }
}
