package app.rx

import app.model.Optional
import io.reactivex.Observer

/** Emits [value] wrapped in an Optional, so that "no value" can travel through the stream too. */
fun <T> Observer<Optional<T>>.onNextOptional(value: T?) = onNext(Optional(value))
