/*
 * Relays events from one child to an enclosing m52's dispatchers after rewriting the window index
 * and period id. Each of a to e calls maybeUpdateEventDispatcher and forwards to the cached f62
 * only when it returns true. The second constructor seeds both caches from m52.c and m52.d with
 * a(0, null). The first stores a layout, an image and two texts in the same fields instead, and
 * since the relay methods cast those fields to dispatcher types, they work only on instances from
 * the second constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import java.io.IOException;

import p9.a42;
import p9.b42;
import p9.f62;
import p9.g62;
import p9.m52;
import p9.q52;
import p9.x01;
import p9.x52;

public final class MediaEventForwarder implements g62, b42 {

    public final Object id;
    public final Object mediaPeriodHolder;
    public Object mediaSink;
    public Object eventSink;

    public MediaEventForwarder(LinearLayout linearLayout, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
        this.id = linearLayout;
        this.mediaSink = shapeableImageView;
        this.eventSink = textView;
        this.mediaPeriodHolder = textView2;
    }


    public MediaEventForwarder(m52 mediaSourceEventDispatcher, Object childId) {
        this.mediaPeriodHolder = mediaSourceEventDispatcher;
        this.mediaSink = mediaSourceEventDispatcher.c.a(0, null);
        this.eventSink = mediaSourceEventDispatcher.d.a(0, null);
        this.id = childId;
    }

    @Override
    public final void a(int windowIndex, x52 mediaPeriodId, hd.r_2 mediaLoadData) {
        if (maybeUpdateEventDispatcher(windowIndex, mediaPeriodId)) {
            ((f62) this.mediaSink).b(mediaLoadData);
        }
    }

    @Override
    public final void b(int windowIndex, x52 mediaPeriodId, q52 dataSpec, hd.r_2 mediaLoadData) {
        if (maybeUpdateEventDispatcher(windowIndex, mediaPeriodId)) {
            ((f62) this.mediaSink).f(dataSpec, mediaLoadData);
        }
    }

    @Override
    public final void c(int windowIndex, x52 mediaPeriodId, q52 dataSpec, hd.r_2 mediaLoadData) {
        if (maybeUpdateEventDispatcher(windowIndex, mediaPeriodId)) {
            ((f62) this.mediaSink).c(dataSpec, mediaLoadData);
        }
    }

    @Override
    public final void d(int windowIndex, x52 mediaPeriodId, q52 dataSpec, hd.r_2 mediaLoadData) {
        if (maybeUpdateEventDispatcher(windowIndex, mediaPeriodId)) {
            ((f62) this.mediaSink).d(dataSpec, mediaLoadData);
        }
    }

    @Override
    public final void e(int windowIndex, x52 mediaPeriodId, q52 dataSpec, hd.r_2 mediaLoadData, IOException iOException, boolean wasCanceled) {
        if (maybeUpdateEventDispatcher(windowIndex, mediaPeriodId)) {
            ((f62) this.mediaSink).e(dataSpec, mediaLoadData, iOException, wasCanceled);
        }
    }

    // Maps the period id through the holder and recreates the cached dispatchers when window or period changed
    public final boolean maybeUpdateEventDispatcher(int windowIndex, x52 mediaPeriodId) {
        x52 mappedPeriodId;
        // A null period id is not mapped and stays null, so such events are never dropped.
        if (mediaPeriodId != null) {
            mappedPeriodId = ((m52) this.mediaPeriodHolder).p(this.id, mediaPeriodId);
            // m52.p returning null drops the event and leaves both caches unchanged.
            if (mappedPeriodId == null) {
                return false;
            }
        } else {
            mappedPeriodId = null;
        }
        f62 mediaLoadEventInfo = (f62) this.mediaSink;
        // The f62 is replaced only when the window or the mapped id differs from its a and b:
        // after an event for window 2, more window-2 events with the same id reuse it.
        if (mediaLoadEventInfo.a != windowIndex || !x01.g(mediaLoadEventInfo.b, mappedPeriodId)) {
            f62 sourceDispatcher = ((m52) this.mediaPeriodHolder).c;
            // The replacement shares the parent dispatcher's c but carries the new window and id.
            mediaLoadEventInfo = new f62(sourceDispatcher.c, windowIndex, mappedPeriodId);
            this.mediaSink = mediaLoadEventInfo;
        }
        a42 mediaPeriodInfo = (a42) this.eventSink;
        // The a42 cache follows the same rule, though the relay methods here forward only to the
        // f62.
        if (mediaPeriodInfo.a != windowIndex || !x01.g(mediaPeriodInfo.b, mappedPeriodId)) {
            a42 sourceDrmDispatcher = ((m52) this.mediaPeriodHolder).d;
            mediaPeriodInfo = new a42(sourceDrmDispatcher.c, windowIndex, mappedPeriodId);
            this.eventSink = mediaPeriodInfo;
        }
        return true;
    }
}
