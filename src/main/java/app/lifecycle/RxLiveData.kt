@file:JvmName("RxLiveData")

package app.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/** The observable's values as LiveData, subscribed while the LiveData is observed. */
fun <T : Any> Observable<T>.toLiveData(): LiveData<T> = asFlow().asLiveData()

/** The flow's values as LiveData, collected while the LiveData is observed. */
fun <T> Flow<T>.toLiveData(): LiveData<T> = asLiveData()
