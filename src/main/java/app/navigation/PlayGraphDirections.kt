/*
 * Builds the navigation actions available from the play graph. Each action is a data class that
 * implements NavDirections with a fixed action id and builds its argument Bundle from its fields
 * whenever arguments is read. Only toPlayGraph has a factory; the other directions are created
 * through their constructors. Fields whose types are not known at compile time to be Parcelable or
 * Serializable are checked at run time and written with the matching Bundle call, so enum types
 * take the Serializable branch. Equality and hashing come from the data class fields, while
 * toString is overridden to name the action.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.torsaren.application.R
import com.torsaren.application.play.GameType
import com.torsaren.application.play.GameUnavailableFragmentConfiguration
import com.torsaren.application.play.game_end.GameEndAnimation
import com.torsaren.application.profile.sign_in.PostSignInAction
import com.torsaren.sdk.model.GameOptionsColor
import java.io.Serializable

/**
 * With the constructor private, the companion factory and the nested classes are the only usable
 * members.
 */
class PlayGraphDirections private constructor() {
  companion object {

    /**
     * These defaults repeat the constructor's defaults, except that challengeId defaults to null
     * here while the constructor requires it. All values are passed through in the same order.
     */
    fun toPlayGraph(
     gameType: GameType,
     challengeId: String? = null,
     color: GameOptionsColor = GameOptionsColor.RANDOM,
     sessionId: String? = null,
     userId: String? = null,
     customGame: Boolean = false,
     gameInfoGlobalStorageId: Int = 0,
     initialGameStateGlobalStorageId: Int = 0,
     tournamentGameGlobalStorageId: Int = 0,
     animateBoardLayout: Boolean = true
     ): NavDirections = ToPlayGraphDirection(gameType, challengeId, color,
        sessionId, userId, customGame, gameInfoGlobalStorageId, initialGameStateGlobalStorageId,
        tournamentGameGlobalStorageId, animateBoardLayout)
  }

  data class ToPlayGraphDirection
  constructor(
     val gameType: GameType,
  val challengeId: String?,
  val color: GameOptionsColor = GameOptionsColor.RANDOM,
  val sessionId: String? = null,
  val userId: String? = null,
  val customGame: Boolean = false,
  val gameInfoGlobalStorageId: Int = 0,
  val initialGameStateGlobalStorageId: Int = 0,
  val tournamentGameGlobalStorageId: Int = 0,
  val animateBoardLayout: Boolean = true
   ) : NavDirections {
    // NavController.navigate throws IllegalArgumentException if it cannot resolve this action id
    // from the current destination.
    override val actionId: Int get() = R.id.action_play_graph_to_play_graph

    // A new Bundle is built on every read, so changes made to one returned Bundle do not affect
    // the direction.
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both interfaces is stored as
      // Parcelable. A type that implements neither throws, because gameType is required.
      if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
        result.putParcelable("gameType", this.gameType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GameType::class.java)) {
        result.putSerializable("gameType", this.gameType as Serializable)
      } else {
        throw UnsupportedOperationException(GameType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null challengeId is still stored under its key, as a null string.
      result.putString("challengeId", this.challengeId)
      // Unlike gameType, a color type that is neither Parcelable nor Serializable is left out of
      // the Bundle without any error.
      if (Parcelable::class.java.isAssignableFrom(GameOptionsColor::class.java)) {
        result.putParcelable("color", this.color as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GameOptionsColor::class.java)) {
        result.putSerializable("color", this.color as Serializable)
      }
      result.putString("sessionId", this.sessionId)
      result.putString("userId", this.userId)
      result.putBoolean("customGame", this.customGame)
      // The three storage ids are stored as plain ints and are 0 when not given.
      result.putInt("gameInfoGlobalStorageId", this.gameInfoGlobalStorageId)
      result.putInt("initialGameStateGlobalStorageId", this.initialGameStateGlobalStorageId)
      result.putInt("tournamentGameGlobalStorageId", this.tournamentGameGlobalStorageId)
      result.putBoolean("animateBoardLayout", this.animateBoardLayout)
      return result
    }

    // Replaces the generated data class text so that logs show the action name instead of the
    // class name.
    override fun toString(): String =
      "ActionPlayGraphToPlayGraph(gameType=$gameType, challengeId=$challengeId, color=$color, " +
          "sessionId=$sessionId, userId=$userId, customGame=$customGame, " +
          "gameInfoGlobalStorageId=$gameInfoGlobalStorageId, " +
          "initialGameStateGlobalStorageId=$initialGameStateGlobalStorageId, " +
          "tournamentGameGlobalStorageId=$tournamentGameGlobalStorageId, " +
          "animateBoardLayout=$animateBoardLayout)"

  }

  data class PopToGameEndDirection
  constructor(
  val sessionId: String?,
  @StringRes val resultStringResourceId: Int,
  @StringRes val reasonStringResourceId: Int,
  val animation: GameEndAnimation,
  val initialRating: Int,
  val finalRating: Int,
  @StringRes val reviewGameButtonStringResourceId: Int
   ) : NavDirections {
    override val actionId: Int get() = R.id.action_play_graph_pop_until_root_and_go_to_game_end_fragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("sessionId", this.sessionId)
      result.putInt("resultStringResourceId", this.resultStringResourceId)
      result.putInt("reasonStringResourceId", this.reasonStringResourceId)
      // animation follows the same rule as gameType: a type that is neither Parcelable nor
      // Serializable throws when arguments is read.
      if (Parcelable::class.java.isAssignableFrom(GameEndAnimation::class.java)) {
        result.putParcelable("animation", this.animation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GameEndAnimation::class.java)) {
        result.putSerializable("animation", this.animation as Serializable)
      } else {
        throw UnsupportedOperationException(GameEndAnimation::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Both ratings are stored exactly as given and nothing here compares them, so a change such
      // as 1500 to 1512 is left for the receiving screen to work out.
      result.putInt("initialRating", this.initialRating)
      result.putInt("finalRating", this.finalRating)
      result.putInt("reviewGameButtonStringResourceId", this.reviewGameButtonStringResourceId)
      return result
    }

    override fun toString(): String =
      "ActionPlayGraphPopUntilRootAndGoToGameEndFragment(sessionId=$sessionId, " +
          "resultStringResourceId=$resultStringResourceId, " +
          "reasonStringResourceId=$reasonStringResourceId, animation=$animation, " +
          "initialRating=$initialRating, finalRating=$finalRating, " +
          "reviewGameButtonStringResourceId=$reviewGameButtonStringResourceId)"

  }

  /**
   * Wraps a single configuration object, which must be Parcelable or Serializable, or reading
   * arguments throws UnsupportedOperationException.
   */
  data class PopToGameUnavailableDirection
  constructor(
     val configuration: GameUnavailableFragmentConfiguration
   ) : NavDirections {
    override val actionId: Int get() = R.id.action_play_graph_pop_until_root_and_go_to_game_unavailable_fragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(GameUnavailableFragmentConfiguration::class.java)) {
        result.putParcelable("configuration", this.configuration as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GameUnavailableFragmentConfiguration::class.java)) {
        result.putSerializable("configuration", this.configuration as Serializable)
      } else {
        throw UnsupportedOperationException(GameUnavailableFragmentConfiguration::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
      "ActionPlayGraphPopUntilRootAndGoToGameUnavailableFragment(configuration=$configuration)"

  }

  /**
   * postSignInAction defaults to DEFAULT, so even the no-argument form puts a value in the Bundle.
   */
  data class ToCreateAccountOrSignInDirection(
    val postSignInAction: PostSignInAction = PostSignInAction.DEFAULT
  ) : NavDirections {

    override val actionId: Int get() = R.id.action_play_graph_to_create_account_or_sign_in_fragment

    override val arguments: Bundle get() {
      val returnValue = Bundle()
      // If the type is neither Parcelable nor Serializable, the Bundle comes back empty instead of
      // throwing.
      if (Parcelable::class.java.isAssignableFrom(PostSignInAction::class.java)) {
        returnValue.putParcelable("postSignInAction", postSignInAction as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PostSignInAction::class.java)) {
        returnValue.putSerializable("postSignInAction", postSignInAction as Serializable)
      }
      return returnValue
    }

    override fun toString(): String =
      "ActionPlayGraphToCreateAccountOrSignInFragment(postSignInAction=$postSignInAction)"
  }

  /**
   * Both limits are plain ints stored under their own names, with no range check.
   */
  data class ToUnlockAnalysisDirection(
          val freeAnalysisLimitMax: Int,
          val analysisGainForWatchingAd: Int
  ) : NavDirections {

    override val actionId: Int get() = R.id.action_play_graph_to_unlock_analysis_fragment

    override val arguments: Bundle get() {
      val returnValue = Bundle()
      returnValue.putInt("freeAnalysisLimitMax", freeAnalysisLimitMax)
      returnValue.putInt("analysisGainForWatchingAd", analysisGainForWatchingAd)
      return returnValue
    }

    override fun toString(): String =
      "ActionPlayGraphToUnlockAnalysisFragment(freeAnalysisLimitMax=$freeAnalysisLimitMax, " +
          "analysisGainForWatchingAd=$analysisGainForWatchingAd)"
  }

}
