package app.navigation3

import android.net.Uri
import com.torsaren.sdk.model.ChallengeType

sealed class DeepLink {

    companion object {

        /**
         * JvmStatic makes it callable from Java as DeepLink.parse.
         */
        @JvmStatic
        fun parse(url: String?): DeepLink? {
            // The prefix check is a case-sensitive match made before the URI is parsed.
            if (url == null || !url.startsWith("c24://")) {
                return null
            }

            val uri = Uri.parse(url) ?: return null

            return when (uri.host ?: return null) {
                "game" -> {
                    val segments = uri.pathSegments
                    if (segments.size != 1) return null
                    val gameId = segments.first()
                    GameLink(gameId)
                }

                "puzzles" -> PuzzlesLink
                "leaderboards" -> LeaderboardsLink
                "playWithFriend", "challenge" -> {
                    val segments = uri.pathSegments
                    if (segments.size != 1) return null
                    val challengeId = segments.first()
                    ChallengeLink(challengeId)
                }

                "challenges" -> {
                    val segments = uri.pathSegments
                    if (segments.size != 1) return null
                    val type = segments.first() ?: return null

                    val challengeType = when (type) {
                        "sent" -> ChallengeType.SENT_PRIVATE
                        "received" -> ChallengeType.RECEIVED_PRIVATE
                        "open" -> ChallengeType.RECEIVED_OPEN
                        else -> return null
                    }
                    ChallengesLink(challengeType)
                }

                "tournaments" -> TournamentLink(uri.pathSegments?.firstOrNull())
                "openingsTrainer" -> {
                    val path = uri.pathSegments.let {
                        it.joinToString("/")
                    }
                    OpeningsTrainerLink(path)
                }
                "feed" -> {
                    val feedId = uri.pathSegments?.firstOrNull()
                    val subject = uri.pathSegments?.drop(1)?.firstOrNull()
                    FeedLink(subject, feedId)
                }

                else -> null
            }
        }
    }

    object LeaderboardsLink : DeepLink()

    class ChallengeLink(val challengeId: String) : DeepLink()

    class ChallengesLink(val challengeType: ChallengeType) : DeepLink()

    object PuzzlesLink : DeepLink()

    class GameLink(val gameId: String) : DeepLink()

    class TournamentLink(val tournamentId: String?) : DeepLink()

    class OpeningsTrainerLink(val trainerPath: String) : DeepLink()

    class FeedLink(val subject: String?, val feedId: String?) : DeepLink()
}
