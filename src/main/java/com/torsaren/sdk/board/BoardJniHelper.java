/*
 * Builds board value objects from the strings, string arrays and ints that native code passes in,
 * turning square names, piece symbols and color codes into Square, Piece and PieceColor values.
 * Move lists arrive as parallel arrays in which index i of every array describes the same move.
 * Length mismatches are rejected before any element is converted. The factories are private static
 * and are reached from outside the class through native calls; createMoveInfoList builds each
 * element through createMoveInfo.
 */
package com.torsaren.sdk.board;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;

/**
 * Factory methods for the objects that native code creates.
 */
class BoardJniHelper {

  public BoardJniHelper() {}

  /**
   * moves is a comma-separated list whose items give the source square in characters 0–1 and the
   * destination in 2–3, so "e2e4,e7e5" yields two moves; characters after the fourth are ignored,
   * promotion is never set, and an item shorter than four characters throws
   * StringIndexOutOfBoundsException.
   */
  private static Opening createOpening(String fen, String eco, String name, String variation, String moves) {
    List<SimpleMove> simpleMoves = new ArrayList<>();

    for (String algebraicMove : moves.split(",")) {
      Square src = Square.parse(algebraicMove.substring(0, 2));
      Square dst = Square.parse(algebraicMove.substring(2, 4));

      simpleMoves.add(new SimpleMove(src, dst, null));
    }

    return new Opening(fen, eco, name, variation, simpleMoves);
  }

  /**
   * Source and destination go through Square.parse, while the captured and castling-rook squares
   * go through Square.find; historyPiece names the captured piece by its symbol.
   */
  private static MoveInfo createMoveInfo(String ep_src, String ep_dst, String ep_promotion, String historyPiece, String capture, String castling_src, String castling_dst, String notationString) {
    Square sourceSquare = Square.parse(ep_src);
    Square destinationSquare = Square.parse(ep_dst);

    // Unknown symbols yield no piece
    Piece promotion = null;
    for (Piece piece : Piece.values()) {
      if (Preconditions.areEqual(piece.symbol, ep_promotion)) {
        promotion = piece;
        break;
      }
    }

    // Same symbol lookup as for the promotion: the first matching piece wins and no match leaves
    // null.
    Piece capturedPiece = null;
    for (Piece piece : Piece.values()) {
      if (Preconditions.areEqual(piece.symbol, historyPiece)) {
        capturedPiece = piece;
        break;
      }
    }

    Square capturedSquare = Square.find(capture);
    Square castlingRookSourceSquare = Square.find(castling_src);
    Square castlingRookDestinationSquare = Square.find(castling_dst);

    return new MoveInfo(sourceSquare, destinationSquare, promotion, capturedPiece, capturedSquare, castlingRookSourceSquare, castlingRookDestinationSquare, notationString);
  }

  private static List<MoveInfo> createMoveInfoList(String[] ep_src, String[] ep_dst, String[] ep_promotion, String[] historyPiece, String[] capture, String[] castling_src, String[] castling_dst, String[] notationString) {
    // Every array must have the same length as ep_src; empty arrays yield an empty list.
    if (ep_src.length != ep_dst.length || ep_src.length != ep_promotion.length || ep_src.length != historyPiece.length || ep_src.length != capture.length || ep_src.length != castling_src.length || ep_src.length != castling_dst.length || ep_src.length != notationString.length)
      throw new IllegalArgumentException("Arrays must have the same size");

    List<MoveInfo> moves = new ArrayList<>();

    for (int i = 0; i < ep_src.length; i++)
      moves.add(createMoveInfo(ep_src[i], ep_dst[i], ep_promotion[i], historyPiece[i], capture[i], castling_src[i], castling_dst[i], notationString[i]));

    return moves;
  }

  private static PerformedMovesInfo createPerformedMovesInfo(List<MoveInfo> moves, int highlightedIndex) {
    return new PerformedMovesInfo(moves, highlightedIndex);
  }

  private static GameNavigationInfo createGameNavigationInfo(List<MoveInfo> moves, int indexOfDirection) {
    // indexOfDirection is a position in MoveDirection.values(), so native code must follow that
    // order; an index outside the array throws ArrayIndexOutOfBoundsException.
    return new GameNavigationInfo(moves, MoveDirection.values()[indexOfDirection]);
  }

  private static List<PieceInfo> createPieceInfoList(String[] squares, String[] pieces) {
    // squares[i] and pieces[i] describe one piece; unlike the symbol loops in createMoveInfo, each
    // piece here goes through Piece.parse.
    if (squares.length != pieces.length)
      throw new IllegalArgumentException("Arrays must have the same size");

    List<PieceInfo> list = new ArrayList<>();

    for (int i = 0; i < squares.length; i++)
      list.add(new PieceInfo(Square.parse(squares[i]), Piece.parse(pieces[i])));

    return list;
  }

  private static MaterialAdvantage createMaterialAdvantage(int relativeValue, String[] white, String[] black, String upheldBy) {
    List<Piece> whitePieces = new ArrayList<>();
    for (String str : white)
      whitePieces.add(Piece.parse(str));

    List<Piece> blackPieces = new ArrayList<>();
    for (String str : black)
      blackPieces.add(Piece.parse(str));

    // No color when the symbol matches none
    PieceColor upheldColor = null;
    // upheldBy is matched against each PieceColor's code, not against a piece symbol.
    for (PieceColor color : PieceColor.values()) {
      if (Preconditions.areEqual(color.code, upheldBy)) {
        upheldColor = color;
        break;
      }
    }

    return new MaterialAdvantage(relativeValue, whitePieces, blackPieces, upheldColor);
  }

}
