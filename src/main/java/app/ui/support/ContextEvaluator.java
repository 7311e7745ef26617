package app.ui.support;

import android.content.Context;

import o3.c_2;

/** Holds a function that produces a string from a {@link Context}. */
public final class ContextEvaluator {
	public final ag.l_2<Context, String> evaluator;

	/**
	 * Accepts a function over any supertype of Context; the cast narrows only its static type.
	 */
	public ContextEvaluator(ag.l_2<? super Context, String> evaluate) {
		c_2.h(evaluate, "evaluate");
		//noinspection unchecked
		evaluator = (ag.l_2<Context, String>)evaluate;
	}
}
