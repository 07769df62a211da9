package util

/**
 * Runs [action] for each element with its index and its neighbours (null at either end):
 * action(index, item, previous, next).
 */
inline fun <T> List<T>.forEachWithNeighbors(action: (index: Int, item: T, previous: T?, next: T?) -> Unit) {
    for (index in indices) {
        action(index, this[index], getOrNull(index - 1), getOrNull(index + 1))
    }
}
