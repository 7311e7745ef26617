package com.torsaren.sdk.board;

import util.Preconditions;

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

    BestMoveProvider companion = BestMoveProvider.instance;
    // A null moveInfo fails this check before anything reaches the shared provider.
    Preconditions.checkNotNullParameter(moveInfo2, "$moveInfo");
    BestMoveProvider.instance.deliverBestMove(index2, moveInfo2);
  }
}
