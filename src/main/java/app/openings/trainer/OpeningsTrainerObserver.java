/*
 * Behaves as one of two LiveData observers, chosen by classId. With id 0 it writes each String
 * update into the board screen's status text. With any other id it switches the openings list
 * screen among three layouts, each of which makes exactly one of three views visible: the recycler
 * list, the no-openings view or the progress indicator.
 */
package app.openings.trainer;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.application.play.openings.OpeningsTrainerListViewState;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.binding.BoardScreenBinding;
import databinding.FragmentOpeningsTrainerListBinding;

public final class OpeningsTrainerObserver implements Observer {
    // Selects which of the two observers this instance acts as
    public final int classId;
    public final Object target;

    public OpeningsTrainerObserver(final Object target, final int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        // classId 0 expects a BoardScreenBinding and a String. Any other id expects a
        // FragmentOpeningsTrainerListBinding and a list view state. A wrong type throws ClassCastException.
        switch (classId) {
            case 0: {
                ((BoardScreenBinding) this.target).statusText.setText((String) o);
                break;
            }
            default: {
                final FragmentOpeningsTrainerListBinding binding = (FragmentOpeningsTrainerListBinding) this.target;
                final OpeningsTrainerListViewState state = (OpeningsTrainerListViewState) o;
                // A null state is rejected with IllegalArgumentException before ordinal() is
                // called on it.
                if (state == null) {
                    throw new IllegalArgumentException();
                }
                // The ordinal is shifted by one, so the branches test 1, 2 and 3. Ordinal 0 shows
                // the progress indicator, ordinal 1 shows the list and ordinal 2 shows the
                // no-openings view.
                final int n = state.ordinal() + 1;
                // For the first state, the list and the no-openings view are set to GONE, which
                // removes them from layout, and only the progress indicator stays visible.
                if (n == 1) {
                    final RecyclerView recyclerView = binding.recyclerView;
                    checks.Preconditions.g(recyclerView, "viewBinding.recyclerView");
                    recyclerView.setVisibility(View.GONE);
                    final View linearLayoutCompat = binding.noOpeningsView;
                    checks.Preconditions.g(linearLayoutCompat, "viewBinding.noOpeningsView");
                    linearLayoutCompat.setVisibility(View.GONE);
                    final CircularProgressIndicator circularProgressIndicator = binding.progressIndicator;
                    checks.Preconditions.g(circularProgressIndicator, "viewBinding.progressIndicator");
                    circularProgressIndicator.setVisibility(View.VISIBLE);
                    break;
                }
                // For the second state, the recycler list is visible, and the no-openings view and
                // the progress indicator are both GONE.
                if (n == 2) {
                    final RecyclerView recyclerView2 = binding.recyclerView;
                    checks.Preconditions.g(recyclerView2, "viewBinding.recyclerView");
                    recyclerView2.setVisibility(View.VISIBLE);
                    final View linearLayoutCompat2 = binding.noOpeningsView;
                    checks.Preconditions.g(linearLayoutCompat2, "viewBinding.noOpeningsView");
                    linearLayoutCompat2.setVisibility(View.GONE);
                    final CircularProgressIndicator circularProgressIndicator2 = binding.progressIndicator;
                    checks.Preconditions.g(circularProgressIndicator2, "viewBinding.progressIndicator");
                    circularProgressIndicator2.setVisibility(View.GONE);
                    break;
                }
                // Any ordinal of 3 or more lands here and throws, so each state added to the enum
                // needs its own branch.
                if (n != 3) {
                    throw new IllegalArgumentException();
                }
                // For the third state, only the no-openings view is visible; the list and the
                // progress indicator are GONE.
                final RecyclerView recyclerView3 = binding.recyclerView;
                checks.Preconditions.g(recyclerView3, "viewBinding.recyclerView");
                recyclerView3.setVisibility(View.GONE);
                final View linearLayoutCompat3 = binding.noOpeningsView;
                checks.Preconditions.g(linearLayoutCompat3, "viewBinding.noOpeningsView");
                linearLayoutCompat3.setVisibility(View.VISIBLE);
                final CircularProgressIndicator circularProgressIndicator3 = binding.progressIndicator;
                checks.Preconditions.g(circularProgressIndicator3, "viewBinding.progressIndicator");
                circularProgressIndicator3.setVisibility(View.GONE);
                break;
            }
        }
    }
}
