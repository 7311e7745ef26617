/*
 * Handles touches on AnalysisChartView through a small state machine on the view's touchState
 * field. A press moves the state from IDLE to PRESSED, the first move to DRAGGING, and release or
 * cancel back to IDLE. onSliderDraggingStateChanged gets true when dragging starts and false when
 * it ends. Every event is then forwarded to the slider.
 */
package com.torsaren.application.play;

import kotlin.jvm.functions.Function1;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.slider.Slider;

public final class AnalysisChartTouchListener implements View.OnTouchListener {
    public final AnalysisChartView chartView;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AnalysisChartView analysisChartView = this.chartView;
        AnalysisChartView.State currentState = analysisChartView.touchState;
        AnalysisChartView.State pressed = AnalysisChartView.State.PRESSED;
        AnalysisChartView.State dragging = AnalysisChartView.State.DRAGGING;
        AnalysisChartView.State idle = AnalysisChartView.State.IDLE;
        // Track press/drag state and report drag start and end; the slider always gets the event.
        switch (motionEvent.getAction()) {
            // ACTION_DOWN marks a press only from IDLE.
            case 0:
                if (currentState == idle) {
                    analysisChartView.touchState = pressed;
                    break;
                }
                break;
            // ACTION_UP and ACTION_CANCEL always reset to IDLE, but report false only if a drag
            // was under way; a tap without movement ends silently.
            case 1:
            case 3:
                analysisChartView.touchState = idle;
                if (currentState == dragging) {
                    Function1 listener = analysisChartView.onSliderDraggingStateChanged;
                    if (listener != null) {
                        listener.invoke(Boolean.FALSE);
                        break;
                    }
                }
                break;
            // ACTION_MOVE reports true only on the first move after a press; later moves see
            // DRAGGING and change nothing.
            case 2:
                if (currentState == pressed) {
                    analysisChartView.touchState = dragging;
                    Function1 listener2 = analysisChartView.onSliderDraggingStateChanged;
                    if (listener2 != null) {
                        listener2.invoke(Boolean.TRUE);
                        break;
                    }
                }
                break;
        }
        // The slider's result is returned, so the slider decides whether this view keeps receiving
        // the gesture.
        return ((Slider) analysisChartView.binding.slider).onTouchEvent(motionEvent);
    }

    public AnalysisChartTouchListener(AnalysisChartView analysisChartView) {
        this.chartView = analysisChartView;
    }

}
