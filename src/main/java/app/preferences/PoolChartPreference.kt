package app.preferences

import android.content.SharedPreferences
import com.torsaren.sdk.model.GamePoolType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Whether the ratings chart shows [pool]: a boolean preference (on when not set) and its changes. */
class PoolChartPreference(@JvmField val preferences: SharedPreferences, client: String, pool: GamePoolType) {
    @JvmField val key = "${client}_${pool.label}_enabled"
    @JvmField val subject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(preferences.getBoolean(key, true))
    @JvmField val changes: Observable<Boolean> = subject.distinctUntilChanged()
}
