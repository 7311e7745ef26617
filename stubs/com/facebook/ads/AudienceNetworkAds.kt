// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), which no
// registry here serves: initialization only, as the app calls it; it completes at once, offline.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @Volatile private var initialized = false

    @JvmStatic
    fun isInitialized(context: Context) = initialized

    @JvmStatic
    fun buildInitSettings(context: Context) = InitSettingsBuilder()

    class InitSettingsBuilder internal constructor() {
        private var listener: InitListener? = null
        fun withInitListener(listener: InitListener) = apply { this.listener = listener }
        fun initialize() {
            initialized = true
            listener?.onInitialized(InitResult())
        }
    }

    fun interface InitListener {
        fun onInitialized(result: InitResult)
    }

    class InitResult internal constructor()
}
