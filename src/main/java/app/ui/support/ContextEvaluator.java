package app.ui.support;

import android.content.Context;

import checks.Preconditions;

/** Holds a function that produces a string from a {@link Context}. */
public final class ContextEvaluator {
	public final kotlin.jvm.functions.Function1<Context, String> evaluator;

	/**
	 * Accepts a function over any supertype of Context; the cast narrows only its static type.
	 */
	public ContextEvaluator(kotlin.jvm.functions.Function1<? super Context, String> evaluate) {
		Preconditions.h(evaluate, "evaluate");
		//noinspection unchecked
		evaluator = (kotlin.jvm.functions.Function1<Context, String>)evaluate;
	}
}
