package com.torsaren.application.board;

import java.util.List;
import java.util.Set;

import collectionutils.CollectionsHelper;

public final class BoardDebugStrings {
    /**
     * Elements are joined with "," and wrapped in brackets, so two elements give "[x,y]", each
     * formatted by the transform.
     */
    public static final String listToDebugString(List list) {
        return "[" + CollectionsHelper.d1(list, ",", null, null, 0, null, BoardViewKt$toDebugString$joinedString$1.z, 30) + "]";
    }

    public static final String setToDebugString(Set set) {
        return "[" + CollectionsHelper.d1(set, ",", null, null, 0, null, BoardViewKt$toDebugString$joinedString$2.z, 30) + "]";
    }
}
