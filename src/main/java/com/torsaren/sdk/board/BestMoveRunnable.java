/*
 * Holds a move index and its MoveInfo so that handing them to
 * BestMoveProvider.INSTANCE.deliverBestMove can wait until whatever executes this Runnable calls
 * run.
 */
package com.torsaren.sdk.board;

import checks.Preconditions;

/**
 * A Runnable that hands a best move to the BestMoveProvider.
 *
 */
public final class BestMoveRunnable
        implements Runnable
{

  public final int index;
  public final MoveInfo moveInfo;

  public BestMoveRunnable(int index, MoveInfo moveInfo) {
    this.index = index;
    this.moveInfo = moveInfo;
  }

  @Override
  public final void run() {
    int index2 = this.index;
    MoveInfo moveInfo2 = this.moveInfo;

    BestMoveProvider companion = BestMoveProvider.INSTANCE;
    // Both fields are copied into locals, and moveInfo goes through the not-null check before
    // delivery.
    Preconditions.checkNotNullParameter(moveInfo2, "$moveInfo");
    BestMoveProvider.INSTANCE.deliverBestMove(index2, moveInfo2);
  }
}
