/*
 * Delivers a best-move result to a MoveAction's callback only if that action is still
 * BestMoveProvider.pendingRequest when the task runs. A result whose request has been replaced or
 * already served is dropped.
 */
package com.torsaren.sdk.board;

import checks.Preconditions;

/**
 * A Runnable that passes the move to the request's callback if that request is still pending.
 *
 */
public final class MoveDispatchTask
        implements Runnable
{

  public final PendingAction.MoveAction handler;
  public final BestMoveProvider provider;
  public final int index;
  public final MoveInfo moveInfo;

  public MoveDispatchTask(PendingAction.MoveAction handler, BestMoveProvider provider, int index, MoveInfo moveInfo) {
    this.handler = handler;
    this.provider = provider;
    this.index = index;
    this.moveInfo = moveInfo;
  }

  @Override
  public final void run() {
    PendingAction.MoveAction handler2 = this.handler;
    BestMoveProvider provider2 = this.provider;
    int index2 = this.index;
    MoveInfo moveInfo2 = this.moveInfo;

    BestMoveProvider companion = BestMoveProvider.INSTANCE;
    Preconditions.checkNotNullParameter(provider2, "this$0");
    Preconditions.checkNotNullParameter(moveInfo2, "$moveInfo");
    // Identity check. Clearing pendingRequest before invoking the callback means a second task for
    // the same handler finds it no longer pending and does nothing. It also keeps a request that
    // the callback itself makes pending from being wiped afterwards.
    if (handler2 == BestMoveProvider.pendingRequest) {
      BestMoveProvider.pendingRequest = null;
      handler2.getCallback().invoke(index2, moveInfo2);
    }
  }
}
