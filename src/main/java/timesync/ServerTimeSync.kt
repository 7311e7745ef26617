package timesync

import io.reactivex.subjects.BehaviorSubject

/** Built by Chess24Sdk.initialize; as the SDK's appState, its subject takes the app's start and clock changes. */
class ServerTimeSync {
    val subject: BehaviorSubject<Boolean> = BehaviorSubject.create()
}
