/*
 * Runs one of several unrelated tasks when run() is called, chosen by kind, with first and second
 * cast to the types that branch expects. The branches share no state; the only value kept between
 * runs is the kit bitmask stored in shared preferences by kind 3. Kind 4 turns a PlayerError into
 * a RuntimeException after logging it.
 */
package com.applovin.exoplayer2.d

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import audio.AudioEvents
import mediautil.MediaLog
import playback.PlayerError
import playback.PlayerMessage
import sdkcore.SdkTask
import subscriptions.Notification
import subscriptions.NotificationSubscriber

// Shared runnable whose behaviour is selected by kind; first and second are the captured values.
class c0(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?): Runnable {
    override fun run() {
        when (kind) {
            0 -> g.a_2.f(first as g.a_2, second as g)
            1 -> com.applovin.exoplayer2.m.n_2.a_2.h(
                first as com.applovin.exoplayer2.m.n_2.a_2,
                second as com.applovin.exoplayer2.m.o_2
            )
            2 -> {
                val facebook = first as SdkTask
                android.support.v4.media.d_2.o(second)
                facebook.perform()
            }
            3 -> {
                val context = first as Context
                val logger = second as com.facebook.appevents.o_2
                val params = Bundle()
                // The two arrays are paired by index and must stay the same length, since the loop
                // walks indices 0 to 10 of both.
                val kitClasses = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitsLoggingKeys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // Bit i is set when class i loads; for example, if only the core and share classes
                // are found, bits 0 and 2 give a mask of 5.
                var kitsBitmask = 0
                for (i in 0..10) {
                    val className = kitClasses[i]
                    val paramKey = kitsLoggingKeys[i]
                    try {
                        Class.forName(className)
                        params.putInt(paramKey, 1)
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // Class not found, expected, don't log
                    }
                }

                val preferences = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // The initialize event is logged only when the mask differs from the stored one,
                // which defaults to 0, so a run that finds no kits on a fresh install logs
                // nothing.
                val lastBitmask = preferences.getInt("kitsBitmask", 0)
                if (lastBitmask != kitsBitmask) {
                    // The new mask is saved before logging so the next run compares against it.
                    preferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    logger.f("fb_sdk_initialize", params)
                }
            }
            4 -> {
                val message = second as PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        // markAsProcessed(true) runs in finally, so the message is marked even
                        // when the handler throws; a PlayerError is then logged and rethrown.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (error: PlayerError) {
                    MediaLog.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        error
                    )
                    throw RuntimeException(error)
                }
            }
            5 -> {
                val eventDispatcher = first as AudioEvents.Dispatcher
                val exception = second as Exception
                eventDispatcher.listener.onCodecError(exception)
            }
            6 -> {
                // The entry's key is the subscriber that gets the notification; the entry's value
                // is not used.
                val entry = first as Map.Entry<*, *>
                val appLinkInvokeContext = second as Notification
                (entry.key as NotificationSubscriber).onNotification(appLinkInvokeContext)
            }
            else -> {
                val linkedEditText: View = first as EditText
                val imm = second as InputMethodManager
                // Focus is requested first because showSoftInput works with the view that
                // currently has input focus.
                linkedEditText.requestFocus()
                imm.showSoftInput(linkedEditText, 0)
            }
        }
    }
}
