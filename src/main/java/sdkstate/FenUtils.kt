package sdkstate

/** Process-wide SDK state: whether Chess24Sdk.initialize has run. */
object FenUtils {
    @JvmStatic
    var initialized = false
}
