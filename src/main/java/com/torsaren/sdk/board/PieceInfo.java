/*
 * Immutable pairing of a board square with the piece on it, compared and hashed by both fields.
 */
package com.torsaren.sdk.board;

import checks.Preconditions;

public final class PieceInfo
{

  public final Square square;
  public final Piece piece;

  public PieceInfo(Square square, Piece piece)
  {
    Preconditions.checkNotNullParameter(square, "square");
    this.square = square;
    // piece is not checked and may be null; hashCode maps a null piece to 0, and equals treats two
    // null pieces as equal.
    this.piece = piece;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof PieceInfo))
      return false;
    PieceInfo p = (PieceInfo)other;
    // Squares and pieces are compared by reference, not with equals.
    if (this.square != p.square)
      return false;
    return this.piece == p.piece;
  }

  @Override
  public int hashCode()
  {
    return this.square.hashCode() * 31 + (this.piece == null ? 0 : this.piece.hashCode());
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("PieceInfo(square=");
    sb.append(this.square);
    sb.append(", piece=");
    sb.append(this.piece);
    sb.append(')');
    return sb.toString();
  }
}
