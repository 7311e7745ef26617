/*
 * Shows in-app notifications one at a time and keeps the rest in a FIFO deque. enqueue adds to the
 * deque and calls showNext, which takes the head only while no timer is pending and
 * currentNotification.d() is null. scheduleHide then runs a timer for the notification's duration,
 * and its timeout starts a 200 ms gap through scheduleNext; when the gap ends, showNext runs
 * again. Both timers deliver on the Android main thread.
 */
package app.inapp;


import androidx.lifecycle.LiveData;
import androidx.lifecycle.w_2;

import app.model.AuthRepository;
import com.torsaren.sdk.model.UserType;

import kotlin.jvm.functions.Function1;

import checks.Preconditions;

import java.util.ArrayDeque;
import collectionutils.CollectionsHelper;

import com.torsaren.application.notifications.inapp.InAppNotificationShowDuration;
import com.torsaren.application.notifications.inapp.UserChangeConsumer;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;



import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;



public final class InAppNotificationQueue {
    /**
     * While true, enqueue drops new notifications; ones already queued still show.
     */
    public boolean paused;
    public final ArrayDeque<InAppNotification> queue = new ArrayDeque<>();
    public final ArrayList<NotificationListener> listeners = new ArrayList<>();
    public final w_2<InAppNotification> currentNotification = new w_2<>();
    public final LiveData<InAppNotification> currentNotificationLiveData = this.currentNotification;
    /**
     * Holds the hide timer, the 200 ms gap timer, or null when neither runs. A non-null value
     * blocks showNext. It is set by scheduleHide and scheduleNext and nulled by clearCurrent and
     * when the gap ends.
     */
    public Disposable timerSubscription;

    public final boolean isDuplicate(InAppNotification inAppNotification, InAppNotification inAppNotification2) {
        // True only when there is a reference notification, the new one is persistent and both
        // messages are equal; ids and other fields are ignored. Example: a second
        // MessageNotification with the shown text is a duplicate, but a ColoredNotification with
        // that text is not.
        return (inAppNotification == null || !inAppNotification2.persistent || !Preconditions.areEqual(inAppNotification.message, inAppNotification2.message)) ? false : true;
    }

    public final void clearCurrent() {
        // The running timer is disposed so its callback cannot fire later; then a fresh 200 ms gap
        // starts before the next notification.
        Disposable subscription = this.timerSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        this.timerSubscription = null;
        this.currentNotification.l(null);
        scheduleNext();
    }

    public final void enqueue(InAppNotification inAppNotification) {
        // Only the shown notification and the head of the queue are compared, so a repeat further
        // back in the queue is still added.
        if (this.paused || isDuplicate(this.currentNotification.d(), inAppNotification) || isDuplicate(this.queue.peek(), inAppNotification)) {
            return;
        }
        this.queue.addLast(inAppNotification);
        showNext();
    }

    public final void hideIfCurrent(InAppNotification inAppNotification) {
        InAppNotification d = this.currentNotification.d();
        boolean z = false;
        if (d != null && d.notificationId == inAppNotification.notificationId) {
            z = true;
        }
        // Only for the shown notification is the remaining time replaced by a fresh SHORT duration
        // counted from now.
        if (z) {
            if (this.timerSubscription != null) {
                this.timerSubscription.dispose();
            }
            scheduleHide(InAppNotificationShowDuration.SHORT);
        }
    }

    /**
     * The timer delivers on the main thread, and onTimeout then clears the current
     * notification. The stored subscription lets clearCurrent cancel it.
     */
    public final void scheduleHide(InAppNotificationShowDuration inAppNotificationShowDuration) {
        Single timer = Single.timer(inAppNotificationShowDuration.getDurationMillis(), TimeUnit.MILLISECONDS);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        SingleObserveOn observeOn = new SingleObserveOn<>(timer, mainThread);
        // Clears the shown notification and starts the gap before the next one.
        Consumer onTimeout = elapsed -> {
            this.currentNotification.l(null);
            scheduleNext();
        };
        Single d = new SingleDoOnSuccess<>(observeOn, onTimeout);
        Consumer emptyConsumer = Functions.emptyConsumer();
        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(emptyConsumer, Functions.ON_ERROR_MISSING);
        d.subscribe(consumerSingleObserver);
        // Stored after subscribing, so clearCurrent or hideIfCurrent can dispose it.
        this.timerSubscription = consumerSingleObserver;
    }

    public final void dismissCurrent(InAppNotification inAppNotification) {
        InAppNotification d = this.currentNotification.d();
        boolean z = false;
        if (d != null && d.notificationId == inAppNotification.notificationId) {
            z = true;
        }
        if (z) {
            // Listeners are asked in list order until one returns true. The notification is
            // cleared afterwards whether or not any listener handled it.
            Iterator it = CollectionsHelper.o1(this.listeners).iterator();
            while (it.hasNext()) {
                if (((NotificationListener) it.next()).onDismiss(inAppNotification)) {
                    break;
                }
            }
            clearCurrent();
        }
    }

    public final void showNext() {
        // Called again when the gap ends, with timerSubscription already nulled, so a queued
        // notification shows only after the gap.
        if (this.timerSubscription != null || this.currentNotification.d() != null) {
            return;
        }
        ArrayDeque<InAppNotification> deque = this.queue;
        InAppNotification inAppNotification = null;
        if (!deque.isEmpty()) {
            inAppNotification = deque.removeFirst();
        }
        if (inAppNotification == null) {
            return;
        }
        this.currentNotification.l(inAppNotification);
        scheduleHide(inAppNotification.showDuration);
    }

    public final void removeMatching(Function1<? super InAppNotification, Boolean> clickCallback) {
        Preconditions.checkNotNullParameter(clickCallback, "predicate");
        // The predicate is applied to the queue through CollectionsHelper.removeWhere, then
        // separately to the shown notification, which clearCurrent clears when it matches.
        CollectionsHelper.removeWhere(this.queue, clickCallback);
        InAppNotification d = this.currentNotification.d();
        if (d == null || !clickCallback.invoke(d).booleanValue()) {
            return;
        }
        clearCurrent();
    }

    public final void scheduleNext() {
        Single timer = Single.timer(200L, TimeUnit.MILLISECONDS);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        SingleObserveOn observeOn = new SingleObserveOn<>(timer, mainThread);
        // After the gap, the next queued notification may show.
        Consumer scheduleNextConsumer = elapsed -> {
            // Nulling the subscription first is what lets showNext pass its pending-timer check.
            this.timerSubscription = null;
            showNext();
        };
        Single d = new SingleDoOnSuccess<>(observeOn, scheduleNextConsumer);
        Consumer emptyConsumer = Functions.emptyConsumer();
        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(emptyConsumer, Functions.ON_ERROR_MISSING);
        d.subscribe(consumerSingleObserver);
        this.timerSubscription = consumerSingleObserver;
    }

    /**
     * Subscribes at construction. The first user emitted, and every later distinct one, go to
     * UserChangeConsumer with this queue.
     */
    public InAppNotificationQueue(AuthRepository authRepository) {
        // The same user, or one guest after another, counts as no change.
        authRepository.observeUserInfo().map(info -> info.user).distinctUntilChanged((a, b) -> a.getUuid().equals(b.getUuid())
                || (a.getType() == UserType.HUMAN_GUEST || a.getType() == UserType.HUMAN_GUEST_LOCAL) && (b.getType() == UserType.HUMAN_GUEST || b.getType() == UserType.HUMAN_GUEST_LOCAL))
            .subscribe(new UserChangeConsumer(this, 0), Functions.ON_ERROR_MISSING);
    }
}
