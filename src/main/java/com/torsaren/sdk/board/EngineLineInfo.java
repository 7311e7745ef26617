/*
 * Value holder for one engine analysis line: search depth, score, whether mate is possible and in
 * how many moves, plus the moves of the line, generic in the move type. Equality, hashing and the
 * text form all cover the same five fields.
 */
package com.torsaren.sdk.board;

import java.util.List;

import checks.Preconditions;

public final class EngineLineInfo<T>
{

  public final int depth;
  public final int score;
  public final boolean matePossible;
  public final int movesToMate;
  public final List<T> moves;

  public EngineLineInfo(int depth, int score, boolean matePossible, int movesToMate, List<? extends T> moves)
  {
    this.depth = depth;
    this.score = score;
    this.matePossible = matePossible;
    this.movesToMate = movesToMate;
    // The list is stored as passed, not copied, through an unchecked cast from List<? extends T>,
    // so later changes to it show through this object.
    this.moves = (List<T>)moves;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof EngineLineInfo))
      return false;
    EngineLineInfo otherInfo = (EngineLineInfo)other;
    if (this.depth != otherInfo.depth)
      return false;
    if (this.score != otherInfo.score)
      return false;
    if (this.matePossible != otherInfo.matePossible)
      return false;
    if (this.movesToMate != otherInfo.movesToMate)
      return false;
    return Preconditions.areEqual(this.moves, otherInfo.moves);
  }

  @Override
  public int hashCode()
  {
    // Folds the fields in declaration order with multiplier 31; depth 1, score 0, no mate,
    // movesToMate 0 and an empty moves list (hash 1) give 923522. A null moves list throws
    // NullPointerException here.
    return (((((this.depth * 31) + this.score) * 31) + (this.matePossible ? 1 : 0)) * 31 + this.movesToMate) * 31 + this.moves.hashCode();
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("EngineLineInfo(depth=");
    sb.append(this.depth);
    sb.append(", score=");
    sb.append(this.score);
    sb.append(", matePossible=");
    sb.append(this.matePossible);
    sb.append(", movesToMate=");
    sb.append(this.movesToMate);
    sb.append(", moves=");
    sb.append(this.moves);
    sb.append(')');
    return sb.toString();
  }
}
