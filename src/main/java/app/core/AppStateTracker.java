package app.core;

import android.content.Context;

import disposables.CompositeDisposable;

import helpers.ErrorResult;

import app.model.Optional;

import operators.MappedStream;

import rxutil.DisposableUtils;

import stream.MessageStream;

import subjects.StateSubject;

public final class AppStateTracker {

    public final StateSubject<Optional<KeepAliveNotification>> foregroundSubject;
    public final MessageStream<Boolean> foregroundState;
    public AppStateTracker(Context context, MessageStream<Boolean> isAppInForeground) {
        // Starts out empty, so foregroundState first reports false.
        foregroundSubject = StateSubject.withDefault(new Optional<>(null));
        CompositeDisposable compositedisposable = new CompositeDisposable();
        // distinct suppresses repeated equal states.
        foregroundState = new MappedStream(foregroundSubject, ResultMapper.HANDLER_0).distinct();
        // skip(1) drops the initial empty value, so the service logic waits for the subject's
        // first real emission.
        DisposableUtils.add(MessageStream.combine(isAppInForeground, foregroundSubject.skip(1L), SwitchingFunction.pairForeground).subscribe(new MultiConsumer(context, 0), ErrorResult.onErrorMissing, ErrorResult.emptyAction, ErrorResult.emptyConsumer), compositedisposable);
    }
}
