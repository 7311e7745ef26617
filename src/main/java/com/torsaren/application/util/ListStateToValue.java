package com.torsaren.application.util;

import o3.c_2;

import xe.h;

/**
 * Stateless mapper from a list state to its enabled flag, shared through the single instance.
 */
public final class ListStateToValue implements h {
    public static final ListStateToValue instance = new ListStateToValue();

    @Override // xe.h
    public final Object apply(Object obj) {
        OfflineOnlineListStateHelper.ListState listState = (OfflineOnlineListStateHelper.ListState) obj;
        c_2.h(listState, "it");
        return listState.enabled;
    }
}
