/*
 * Represents a move as source and destination squares plus an optional promotion piece, with
 * conversion to and from coordinate text such as e7e8q. parse validates both squares and, for
 * five-character input, picks the case of the promotion letter from the destination rank. toString
 * writes the squares' algebraic names followed by the promotion symbol.
 */
package com.torsaren.sdk.board;

import java.util.Locale;

import text.Strings;

import checks.Preconditions;

public final class SimpleMove
{

  public final Square srcSquare;
  public final Square dstSquare;
  public final Piece promotion;

  public SimpleMove(Square srcSquare, Square dstSquare, Piece promotion) {
    Preconditions.checkNotNullParameter(srcSquare, "srcSquare");
    Preconditions.checkNotNullParameter(dstSquare, "dstSquare");
    this.srcSquare = srcSquare;
    this.dstSquare = dstSquare;
    this.promotion = promotion;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.srcSquare.algebraicName);
    sb.append(this.dstSquare.algebraicName);
    Piece piece = this.promotion;
    // Without a promotion nothing is appended, so the text holds just the two square names.
    String str = piece != null ? piece.symbol : null;
    if (str == null) {
      str = "";
    }
    sb.append(str);
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SimpleMove)) {
      return false;
    }
    SimpleMove simpleMove = (SimpleMove)other;
    if (this.srcSquare != simpleMove.srcSquare) {
      return false;
    }
    if (this.dstSquare != simpleMove.dstSquare) {
      return false;
    }
    return this.promotion == simpleMove.promotion;
  }

  @Override
  public int hashCode() {
    int result = ((this.srcSquare.hashCode() * 31) + this.dstSquare.hashCode()) * 31;
    Piece piece = this.promotion;
    return result + (piece != null ? piece.hashCode() : 0);
  }

  /**
   * Returns null rather than throwing when either square is unknown or a promotion suffix sits on
   * a rank other than 1 or 8.
   */
  public static final SimpleMove parse(String move) {
    Preconditions.checkNotNullParameter(move, "move");
    Square src = Square.Companion.find(Strings.take(move, 2));
    if (src == null) {
      return null;
    }

    Square dst = Square.Companion.find(Strings.take(Strings.drop(move, 2), 2));
    if (dst == null) {
      return null;
    }

    Piece promotion = null;
    // Only exactly five characters carry a promotion; longer input is parsed for its squares
    // alone.
    if (move.length() == 5) {
      String shortName = Strings.takeLast(move, 1);
      // charAt(3) is the destination rank digit; Character.digit gives -1 for a non-digit, which
      // leaves digit null and rejects the move.
      Integer rank = Character.digit(move.charAt(3), 10);
      Integer digit = null;
      boolean nonNegative = rank >= 0;
      if (nonNegative)
        digit = rank;

      if (digit == null)
        return null;

      // Promotion on rank 1 is black (lower case), on rank 8 white (upper case)
      int num = digit;
      // Example: for e7e8q the rank is 8, so q becomes Q before the symbol lookup; e2e4q has rank
      // 4 and returns null.
      if (num == 1) {
        Locale locale = Locale.US;
        Preconditions.checkNotNullExpressionValue(locale, "US");
        shortName = shortName.toLowerCase(locale);
        Preconditions.checkNotNullExpressionValue(shortName, "this as java.lang.String).toLowerCase(locale)");
      } else if (num == 8) {
        Locale locale2 = Locale.US;
        Preconditions.checkNotNullExpressionValue(locale2, "US");
        shortName = shortName.toUpperCase(locale2);
        Preconditions.checkNotNullExpressionValue(shortName, "this as java.lang.String).toUpperCase(locale)");
      } else {
        return null;
      }

      // A suffix matching no symbol leaves promotion null, yet the move is still returned.
      for (Piece piece : Piece.values()) {
        if (Preconditions.areEqual(piece.symbol, shortName)) {
          promotion = piece;
          break;
        }
      }
    }

    return new SimpleMove(src, dst, promotion);
  }
}
