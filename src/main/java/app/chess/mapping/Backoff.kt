package app.chess.mapping

import kotlin.math.pow

/**
 * Delay policy between reconnect attempts.
 */
sealed class Backoff {

    /**
     * Implementations may mutate themselves and return this, so keep the returned value rather
     * than reusing the old one.
     */
    abstract fun next(retry: Boolean): Backoff
    abstract fun delaySeconds(): Long


    // Initial is used to allow a couple of attempts without any delay.
    class InitialBackoff : Backoff() {

        private var attempts = 0

        /**
         * The first two calls stay here with no delay; the third switches to a fresh
         * ExponentialBackoff.
         */
        override fun next(retry: Boolean) = if (++attempts > 2) {
            ExponentialBackoff()
        } else {
            this
        }

        override fun delaySeconds() = 0L
    }

    // Exponential is used to start delaying retries as the amount of retries increases.
    class ExponentialBackoff : Backoff() {
        private var attempts = 0

        /**
         * Delay is 2^attempts seconds: 1, 2, 4 up to 64 s after six next() calls.
         */
        override fun delaySeconds() = 2f.pow(attempts).toLong()

        /**
         * The seventh call ends the ramp: retry=true stops, retry=false keeps a fixed 60 s delay.
         */
        override fun next(retry: Boolean) = if (++attempts > 6) {
            if (retry) StoppedBackoff else MaxBackoff
        } else {
            this
        }

    }

    // Max keeps retrying with a fixed delay.
    object MaxBackoff : Backoff() {
        override fun next(retry: Boolean) = this

        override fun delaySeconds() = 60L

    }

    // Stopped will no allow any more retries.
    object StoppedBackoff : Backoff() {
        /**
         * Both methods throw; callers must check for StoppedBackoff first.
         */
        override fun delaySeconds() = throw IllegalStateException()

        override fun next(retry: Boolean) = throw IllegalStateException()
    }
}
