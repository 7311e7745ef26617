/*
 * Runnable that drops each of the fragment's lockable bottom-bar views back to translationZ 0.
 * PlayFragmentObserver runs it at the end of the engine-lines slide-out, undoing the raise to 1.
 */
package app.play.callbacks;

import android.view.View;

import com.torsaren.application.play.PlayFragment;

import checks.Preconditions;

import java.util.Iterator;

public final class BottomBarResetRunnable implements Runnable {
    public final PlayFragment target;

    public BottomBarResetRunnable(PlayFragment playFragment) {
        this.target = playFragment;
    }

    @Override
    public final void run() {
        Iterable bottomBarViews = this.target.lockableViews;
        // The fragment fills this list later, so running before then throws through
        // throwUninitializedProperty.
        if (bottomBarViews == null) {
            Preconditions.throwUninitializedProperty("bottomBarViews");
            throw null;
        }
        Iterator it = bottomBarViews.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setTranslationZ(0.0f);
        }
    }
}
