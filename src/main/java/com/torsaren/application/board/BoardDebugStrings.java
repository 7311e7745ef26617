package com.torsaren.application.board;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class BoardDebugStrings {
    /**
     * Elements are joined with "," and wrapped in brackets, so two elements give "[x,y]", each
     * formatted by the transform.
     */
    public static final String listToDebugString(List list) {
        return "[" + CollectionsKt___CollectionsKt.d1(list, ",", null, null, 0, null, BoardViewKt$toDebugString$joinedString$1.z, 30) + "]";
    }

    public static final String setToDebugString(Set set) {
        return "[" + CollectionsKt___CollectionsKt.d1(set, ",", null, null, 0, null, BoardViewKt$toDebugString$joinedString$2.z, 30) + "]";
    }
}
