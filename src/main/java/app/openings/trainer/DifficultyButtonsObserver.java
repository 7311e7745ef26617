/*
 * Behaves as one of two LiveData observers, chosen by classId. With id 0 the target is an
 * OpeningsTrainerAdapter, and each update is a list passed to submitList. With any other id the
 * target is a list of button and difficulty pairs, and each update is the currently chosen
 * difficulty.
 */
package app.openings.trainer;

import androidx.lifecycle.Observer;

import com.torsaren.application.play.openings.OpeningsTrainerAdapter;
import com.torsaren.application.play.openings.OpeningsTrainerDifficultyButton;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class DifficultyButtonsObserver implements Observer {
    // Selects which of the two observers this instance acts as
    public final int classId;
    public final Object target;

    public DifficultyButtonsObserver(final Object target, final int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (classId) {
            case 0: {
                ((OpeningsTrainerAdapter)this.target).submitList((List)o);
                break;
            }
            default: {
                // Each button's selected background is set when its paired difficulty is the same
                // instance as the update and cleared otherwise. For example, with pairs (b1, EASY)
                // and (b2, HARD), an update of HARD clears b1 and selects b2.
                final List list = (List)this.target;
                final OpeningsTrainerDifficulty openingsTrainerDifficulty = (OpeningsTrainerDifficulty)o;
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    final Pair<Object, Object> pair = (Pair<Object, Object>)iterator.next();
                    ((OpeningsTrainerDifficultyButton)pair.getFirst()).setBackgroundSelected((OpeningsTrainerDifficulty)pair.getSecond() == openingsTrainerDifficulty);
                }
                break;
            }
        }
    }
}
