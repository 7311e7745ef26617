/*
 * Builds navigation actions from the my-games screen: one to the play graph with game setup
 * arguments, and one to the my-games destination with a list type. Each action packs its fields
 * into a fresh Bundle under fixed string keys, which the destination must read by the same names.
 * Each action also defines equality, hashing and a string form over all of its fields. Enum-like
 * arguments are stored as Parcelable or Serializable, depending on what their class implements,
 * checked at runtime.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.play.GameType
import com.torsaren.application.profile.my_games.MyGamesListType
import com.torsaren.sdk.model.GameOptionsColor
import java.io.Serializable

class MyGamesFragmentDirections {

  companion object Actions {
    /**
     * Only type and challengeId are required. The three storage ids default to 0 and go into the
     * bundle as given.
     */
    fun create(
      type: GameType,
      challengeId: String?,
      color: GameOptionsColor = GameOptionsColor.RANDOM,
      sessionId: String? = null,
      userId: String? = null,
      customGame: Boolean = false,
      gameInfoGlobalStorageId: Int = 0,
      initialGameStateGlobalStorageId: Int = 0,
      tournamentGameGlobalStorageId: Int = 0,
      animateBoardLayout: Boolean = true
    ): NavDirections {
      return ActionMyGamesToPlay(
        type,
        challengeId,
        color,
        sessionId,
        userId,
        customGame,
        gameInfoGlobalStorageId,
        initialGameStateGlobalStorageId,
        tournamentGameGlobalStorageId,
        animateBoardLayout
      )
    }

    fun actionMyGamesList(listType: MyGamesListType): NavDirections = ActionMyGamesList(listType)
  }

  /**
   * Holds every play-graph argument in the same order that create passes them.
   */
  class ActionMyGamesToPlay(
    val gameType: GameType,
    val challengeId: String?,
    val color: GameOptionsColor,
    val sessionId: String?,
    val userId: String?,
    val customGame: Boolean,
    val gameInfoGlobalStorageId: Int,
    val initialGameStateGlobalStorageId: Int,
    val tournamentGameGlobalStorageId: Int,
    val animateBoardLayout: Boolean
  ) : NavDirections {

    override val actionId: Int
      get() = R.id.action_my_games_fragment_to_play_graph

    /**
     * Rebuilt on every read, so each access returns a new Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Parcelable check comes first, then Serializable. Kotlin enums implement
        // Serializable, so an enum type takes the second branch. If neither applies, reading
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
          result.putParcelable("gameType", gameType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GameType::class.java)) {
          result.putSerializable("gameType", gameType as Serializable?)
        } else {
          throw UnsupportedOperationException(
            GameType::class.java.name
              .toString() + " " + "must implement Parcelable or Serializable or must be an Enum."
          )
        }
        // A null challengeId, sessionId or userId is stored as a null value under its key.
        result.putString("challengeId", challengeId)
        // This check has no else branch, so if GameOptionsColor is neither type, the bundle simply
        // lacks a color key and nothing is thrown.
        if (Parcelable::class.java.isAssignableFrom(GameOptionsColor::class.java)) {
          result.putParcelable("color", color as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GameOptionsColor::class.java)) {
          result.putSerializable("color", color as Serializable?)
        }
        result.putString("sessionId", sessionId)
        result.putString("userId", userId)
        result.putBoolean("customGame", customGame)
        result.putInt("gameInfoGlobalStorageId", gameInfoGlobalStorageId)
        result.putInt("initialGameStateGlobalStorageId", initialGameStateGlobalStorageId)
        result.putInt("tournamentGameGlobalStorageId", tournamentGameGlobalStorageId)
        result.putBoolean("animateBoardLayout", animateBoardLayout)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The other object must have the same runtime class before its fields are compared one by
      // one.
      if (javaClass != other?.javaClass) return false

      other as ActionMyGamesToPlay

      if (gameType != other.gameType) return false
      if (challengeId != other.challengeId) return false
      if (color != other.color) return false
      if (sessionId != other.sessionId) return false
      if (userId != other.userId) return false
      if (customGame != other.customGame) return false
      if (gameInfoGlobalStorageId != other.gameInfoGlobalStorageId) return false
      if (initialGameStateGlobalStorageId != other.initialGameStateGlobalStorageId) return false
      if (tournamentGameGlobalStorageId != other.tournamentGameGlobalStorageId) return false
      if (animateBoardLayout != other.animateBoardLayout) return false

      return true
    }

    override fun hashCode(): Int {
      // Hashes the same fields that equals compares, in the same order, with multiplier 31, so
      // equal actions hash equally. Null strings add 0 and booleans add 1 or 0; for example,
      // customGame true gives 31 * previous + 1.
      var result = gameType.hashCode()
      result = 31 * result + (challengeId?.hashCode() ?: 0)
      result = 31 * result + color.hashCode()
      result = 31 * result + (sessionId?.hashCode() ?: 0)
      result = 31 * result + (userId?.hashCode() ?: 0)
      result = 31 * result + (if (customGame) 1 else 0)
      result = 31 * result + gameInfoGlobalStorageId
      result = 31 * result + initialGameStateGlobalStorageId
      result = 31 * result + tournamentGameGlobalStorageId
      result = 31 * result + (if (animateBoardLayout) 1 else 0)
      return result
    }

    override fun toString(): String {
      // The label names the action route rather than the class, so logs show
      // ActionMyGamesFragmentToPlayGraph.
      return "ActionMyGamesFragmentToPlayGraph(gameType=$gameType, challengeId=$challengeId, color=$color, sessionId=$sessionId, userId=$userId, customGame=$customGame, gameInfoGlobalStorageId=$gameInfoGlobalStorageId, initialGameStateGlobalStorageId=$initialGameStateGlobalStorageId, tournamentGameGlobalStorageId=$tournamentGameGlobalStorageId, animateBoardLayout=$animateBoardLayout)"
    }
  }

  /**
   * Action to the my-games destination with a chosen list type.
   */
  class ActionMyGamesList(
    val listType: MyGamesListType
  ) : NavDirections {

    override val actionId: Int
      get() = R.id.action_my_games_fragment_my_games_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same storage rule as gameType: an enum is stored as Serializable, and a type that is
        // neither makes the getter throw.
        if (Parcelable::class.java.isAssignableFrom(MyGamesListType::class.java)) {
          result.putParcelable("listType", listType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MyGamesListType::class.java)) {
          result.putSerializable("listType", listType as Serializable?)
        } else {
          throw UnsupportedOperationException(
            MyGamesListType::class.java.name
              .toString() + " " + "must implement Parcelable or Serializable or must be an Enum."
          )
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionMyGamesList

      // Equality, and the hash below, depend only on listType.
      if (listType != other.listType) return false

      return true
    }

    override fun hashCode(): Int {
      var result = listType.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionMyGamesFragmentMyGamesFragment(listType=$listType)"
    }
  }
}
