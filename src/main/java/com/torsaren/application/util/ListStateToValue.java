/*
 * An RxJava Function that maps each OfflineOnlineListStateHelper.ListState to its getEnabled()
 * result; it holds no state, so the one static instance is shared.
 */
package com.torsaren.application.util;

import checks.Preconditions;

import io.reactivex.functions.Function;

public final class ListStateToValue implements Function {
    public static final ListStateToValue instance = new ListStateToValue();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        OfflineOnlineListStateHelper.ListState listState = (OfflineOnlineListStateHelper.ListState) obj;
        Preconditions.h(listState, "it");
        return listState.getEnabled();
    }
}
