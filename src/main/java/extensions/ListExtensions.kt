package extensions

/** The list with the first element equal to [item] swapped for [replacement]; unchanged when absent. */
fun <T> List<T>.replaceItem(item: T, replacement: List<T>): List<T> {
    val index = indexOf(item)
    return if (index < 0) this else take(index) + replacement + drop(index + 1)
}
