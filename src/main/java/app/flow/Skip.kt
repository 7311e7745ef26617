package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

/** Leaves out the first count values. */
fun <T> Flow<T>.skip(count: Int): Flow<T> = drop(count)
