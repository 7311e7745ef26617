package analysis

object Hashing {
    /** Adds the string's hash (0 for null) to a running hash and multiplies by the factor. */
    @JvmStatic
    fun combine(value: String?, hash: Int, factor: Int) = (hash + (value?.hashCode() ?: 0)) * factor
}
