/*
 * Describes changes to a list of challenges: Append adds a batch, Invalidate carries a batch of
 * its own, and Remove names one challenge by id. filter returns a change of the same kind that
 * keeps only the challenges the predicate accepts, in their original order. Remove keeps the base
 * filter and returns itself, since it holds no challenges to test.
 */
package app.challenges

import kotlin.Function1 as ClickCallback
import com.torsaren.sdk.protobuf.Messages

sealed class ChallengeListChange {
  data class Append(val challenges: List<Messages.Challenge>) : ChallengeListChange() {
    /**
     * The narrower Append return type lets callers keep an Append without casting. An empty list
     * yields an Append with an empty list.
     */
    override fun filter(predicate: ClickCallback<Messages.Challenge, Boolean>): Append {
      val filteredChallenges = ArrayList<Messages.Challenge>(challenges.size)
      challenges.forEach {
        if (predicate.invoke(it)) {
          filteredChallenges.add(it)
        }
      }
      return ChallengeListChange.Append(filteredChallenges as List<Messages.Challenge>)
    }
  }

  data class Invalidate(val challenges: List<Messages.Challenge>) : ChallengeListChange() {
    override fun filter(predicate: ClickCallback<Messages.Challenge, Boolean>): ChallengeListChange {
      val filteredChallenges = ArrayList<Messages.Challenge>(challenges.size)
      challenges.forEach {
        if (predicate.invoke(it)) {
          filteredChallenges.add(it)
        }
      }
      return ChallengeListChange.Invalidate(filteredChallenges as List<Messages.Challenge>)
    }
  }

  data class Remove(val challengeId: String) : ChallengeListChange()

  open fun filter(predicate: ClickCallback<Messages.Challenge, Boolean>) : ChallengeListChange {
    return this
  }
}
