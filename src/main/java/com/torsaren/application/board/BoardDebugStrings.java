package com.torsaren.application.board;

import java.util.List;
import java.util.Set;

import collectionutils.CollectionsHelper;

public final class BoardDebugStrings {
    /**
     * Elements are joined with "," and wrapped in brackets, so two elements give "[x,y]", each
     * in its toString form.
     */
    public static final String listToDebugString(List list) {
        return "[" + CollectionsHelper.d1(list, ",", null, null, 0, null, null, 30) + "]";
    }

    public static final String setToDebugString(Set set) {
        return "[" + CollectionsHelper.d1(set, ",", null, null, 0, null, null, 30) + "]";
    }
}
