/*
 * Passes a cloud messaging token to the SDK's messaging manager; run throws unless the service's
 * application is a Chess24App.
 */
package app.tasks2

import com.torsaren.application.Chess24App
import com.torsaren.application.notifications.cloud.CloudMessagingService

class TokenUploadTask(
    @JvmField val service: CloudMessagingService,
    @JvmField val token: String
) : Runnable {

    override fun run() {
        val application = service.application
        (application as Chess24App).sdk.cloudMessagingManager.updateToken(token)
    }
}
