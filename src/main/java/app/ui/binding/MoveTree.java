/*
 * Holds three fields whose meaning depends on actionType and which are cast at each use. Type 3
 * keeps an a_2 in moves, another in undoUri and a list of a_2 in id. The four-argument constructor
 * takes arbitrary values. A casts the fields to ro0, i70 and c40, so it needs that constructor
 * with those types.
 */
package app.ui.binding;

import java.util.ArrayList;
import java.util.List;

import p9.c40;
import p9.h80;
import p9.i70;
import p9.ro0;
import p9.w12;
import p9.zm0;

import v9.a_2;

public final class MoveTree implements h80, zm0 {
    public final int actionType;
    public Object moves;
    public Object undoUri;

    @Override
    public void A(boolean success) {
        ro0 args = (ro0) moves;
        i70 operationId = (i70) undoUri;
        c40 operationId1 = (c40) this.id;
        // g4 is called only when both args.a.a and operationId.p() are non-null; the call on
        // operationId1 after this block runs in every case.
        if (args.a.a != null && operationId.p() != null) {
            operationId.p().g4(args.a.a);
        }
        operationId1.a(operationId1.z);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.actionType) {
            // Type 3 copies deeply: moves and each list entry are cloned. The copy's undoUri is a
            // clone of the cloned moves, not of this undoUri.
            case 3:
                a_2 clonedMove = ((a_2) moves).clone();
                MoveTree clonedTree = new MoveTree(clonedMove);
                for (a_2 a : ((List<a_2>) id)) {
                    ((List) clonedTree.id).add(a.clone());
                }
                return clonedTree;
            default:
                return super.clone();
        }
    }

    public MoveTree() {
        this.actionType = 3;
        // Both a_2 values start from ("", 0L, null), and the list starts empty.
        this.moves = new a_2("", 0L, null);
        this.undoUri = new a_2("", 0L, null);

        this.id = new ArrayList<a_2>();
    }

    public MoveTree(Object moves, Object undoUri, Object id, int actionType) {
        this.actionType = actionType;
        this.moves = moves;
        this.undoUri = undoUri;
        this.id = id;
    }

    public final Object id;

    public MoveTree(a_2 move) {
        this.actionType = 3;
        this.moves = move;
        // undoUri starts as a separate clone of move rather than the same object.
        this.undoUri = move.clone();

        this.id = new ArrayList<a_2>();
    }

    @Override
    public void d_4(Object data) {
        // Only the cast runs, so a non-null argument that is not a w12 throws ClassCastException.
        w12 bt = (w12) data;

    }
}
