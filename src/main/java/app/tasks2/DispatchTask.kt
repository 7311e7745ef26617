/*
 * Wraps deferred work in a Runnable for an executor: dispatching a received cloud message to the
 * app store, queuing an app event and arranging its flush, sending one custom app event through a
 * remote service wrapper, or handing a task source to messaging or image-download code. The
 * selector decides how the two untyped arguments are cast, so callers must pair it with the types
 * its branch expects or run throws ClassCastException. The event branches first ask CrashReporter
 * and pass any throwable to it.
 */
package app.tasks2

import app.actions.Action
import app.actions.CloudMessagingAction
import app.util2.ArrayUtils
import com.torsaren.application.Chess24App
import com.torsaren.application.notifications.cloud.CloudMessagingService
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.f_2
import com.facebook.appevents.i_2
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import app.crash.CrashReporter
import ondevice.OnDeviceProcessing
import tasks.TaskSource
import java.util.concurrent.TimeUnit

/**
 * Runs one of several deferred operations; [kind] selects the operation and
 * [first] and [second] hold its arguments.
 */
class SendEventsOperationsTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Stores the event in first and the id in second, the order branch 2 reads them back in.
     */
    constructor(applicationId: String, event: AppEvent) : this(event, applicationId, 2)

    override fun run() {
        // Any selector other than 0 to 3, negatives included, falls through to the image-download
        // branch.
        when (kind) {
            0 -> {
                val service = first as CloudMessagingService
                val payload = second as String
                val application = service.application
                (application as Chess24App).store().dispatch(Action.CloudMessaging(CloudMessagingAction.Received(payload)))
            }
            1 -> {
                val accessTokenAppId = first as AccessTokenAppIdPair
                val event = second as AppEvent
                if (!CrashReporter.isCrashing(f_2::class.java)) {
                    try {
                        val collection = f_2.b
                        synchronized(collection) {
                            // The lookup and add run under the collection's lock; if no session
                            // state exists for the pair, the event is silently dropped.
                            collection.sessionStateFor(accessTokenAppId)?.a(event)
                        }
                        // Flush right away once enough events are queued, otherwise schedule a delayed flush.
                        if (i_2.c.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY && f_2.b.eventCount() > 100) {
                            // For example, with 101 queued events and any behaviour but
                            // EXPLICIT_ONLY, the flush happens now.
                            f_2.d(FlushReason.EVENT_THRESHOLD)
                        } else if (f_2.d == null) {
                            // A delayed flush is scheduled only when none is already stored.
                            f_2.d = f_2.c.schedule(f_2.e, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(e, f_2::class.java)
                    }
                }
            }
            2 -> {
                val applicationId = second as String
                val event = first as AppEvent
                if (!CrashReporter.isCrashing(OnDeviceProcessing::class.java)) {
                    try {
                        val wrapper = RemoteServiceWrapper.a
                        // Wraps the single event in a list for the wrapper call.
                        val events = ArrayUtils.listOf(event)
                        // Failures inside the send are reported against RemoteServiceWrapper,
                        // those before it against OnDeviceProcessing.
                        if (!CrashReporter.isCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                wrapper.b(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (e: Throwable) {
                                CrashReporter.handleThrowable(e, RemoteServiceWrapper::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(e, OnDeviceProcessing::class.java)
                    }
                }
            }
            3 -> FirebaseMessaging.i(first as FirebaseMessaging, second as TaskSource)
            else -> ImageDownload.b(first as ImageDownload, second as TaskSource)
        }
    }
}
