/*
 * Models a broadcast of a tournament, which has a language and a list of commentators. The only
 * variant, YoutubeBroadcast, adds a videoId and defines value equality over all three properties.
 */
package app.tournament

sealed class BroadcastInfo {
    abstract val language: String
    abstract val commentators: List<Commentator>

    class YoutubeBroadcast(
        override val language: String,
        override val commentators: List<Commentator>,
        val videoId: String
    ) : BroadcastInfo() {

        // List equality compares commentators element by element and in order, so the same
        // commentators in a different order make two broadcasts unequal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is YoutubeBroadcast) return false
            if (language != other.language) return false
            if (commentators != other.commentators) return false
            if (videoId != other.videoId) return false
            return true
        }

        // Hashes the same three properties that equals compares, which keeps equal broadcasts in
        // the same hash bucket.
        override fun hashCode(): Int {
            var result = language.hashCode()
            result = 31 * result + commentators.hashCode()
            result = 31 * result + videoId.hashCode()
            return result
        }

        override fun toString(): String =
            "YoutubeBroadcast(language=$language, commentators=$commentators, videoId=$videoId)"
    }
}
