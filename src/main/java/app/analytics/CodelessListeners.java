/*
 * Wraps a view's existing touch listener so that each completed touch is also reported to
 * EventLogger with its EventBinding and two weakly held views. The original listener still decides
 * whether the touch is consumed.
 */
package app.analytics;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.appevents.codeless.internal.EventBinding;

import java.lang.ref.WeakReference;

import privacy.PrivacyUtil;
import checks.Preconditions;

public final class CodelessListeners {

    public static final class CodelessTouchListener implements View.OnTouchListener {
        public final EventBinding eventBinding;
        /**
         * Weak references keep this listener from holding the views alive; once either is cleared,
         * touches are still forwarded but no longer logged.
         */
        public final WeakReference<View> targetView;
        public final WeakReference<View> anchorView;
        public final View.OnTouchListener originalListener;
        public boolean active;

        public CodelessTouchListener(EventBinding eventBinding, View anchorTitleView, View title) {
            this.eventBinding = eventBinding;
            this.targetView = new WeakReference<>(title);
            this.anchorView = new WeakReference<>(anchorTitleView);
            PrivacyUtil util = PrivacyUtil.INSTANCE;
            this.originalListener = PrivacyUtil.getExistingOnTouchListener(title);
            this.active = true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Preconditions.checkNotNullParameter(view, "view");
            Preconditions.checkNotNullParameter(motionEvent, "motionEvent");
            boolean consumed = false;
            View host = this.anchorView.get();
            View rootView = this.targetView.get();
            // Action 1 is MotionEvent.ACTION_UP, so a tap is logged once, when the finger lifts,
            // not on down or move.
            if (host != null && rootView != null && motionEvent.getAction() == 1) {
                EventLogger.logEvent(this.eventBinding, host, rootView);
            }
            View.OnTouchListener onTouchListener = this.originalListener;
            if (onTouchListener != null && onTouchListener.onTouch(view, motionEvent)) {
                consumed = true;
            }
            // False when there was no original listener, leaving the view to handle the touch as
            // if none were attached.
            return consumed;
        }
    }
}
