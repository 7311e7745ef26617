/*
 * Extends BoardSnapshot with a BoardState lookup for a given piece.
 */
package app.chess.state;

import com.torsaren.sdk.board.Piece;

public
interface PieceMoveSource
extends BoardSnapshot {
    BoardState getPieceMove(Piece piece);
}
