/*
 * Adapts one held object d to many callback interfaces, casting it per method, while the int c
 * picks the branch in accept, onItemClick and onNativeAdLoaded. The callbacks pass an activity
 * result to a stored function, clear or fill caches, open album or artist screens, forward batched
 * player events, and save a switch preference. Others notify a released player, insert native ads
 * and return output buffers.
 */
package com.applovin.exoplayer2.i

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.nemosofts.lk.view.SwitchButton

import com.google.android.gms.ads.nativead.NativeAd
import com.vmstudio.masstamilanpro.R

import f7.ResultListener

import lantevik.tamilaudiopro.activity.AlbumsByCatActivity
import lantevik.tamilaudiopro.activity.OfflineSongByActivity
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity

import o5.PlayerApi
import o5.PlayerCore

import sb.CampaignCacheClient

import vf.ValueConsumer
import vf.ValueMapper

import app.callback.AdCompletionCallback as ItemClickListener
class o_2(@JvmField val d: Any, @JvmField val c: Int) : com.applovin.exoplayer2.c.i_2.a_2, ActivityResultCallback<Any?>, ResultListener.BatchEvent, ResultListener.Event, ValueMapper, SwitchButton.c_2, ItemClickListener, NativeAd.OnNativeAdLoadedListener, ValueConsumer {

    override fun onActivityResult(t: Any?) {
        // d must be a function that takes an ActivityResult, and the result is passed to it
        // unchanged.
        val fragment = d as (ActivityResult) -> Unit
        val result = t as ActivityResult
        fragment.invoke(result)
    }

    override fun accept(t: Any?) {
        // c of 0 clears the cached response. Any other value wraps the payload with Deferred.of
        // and stores it in the payload cache.
        when (c) {
            0 -> {
                val campaignCacheClient = d as CampaignCacheClient
                campaignCacheClient.cachedResponse = null
            }
            else -> {
                val payloadCache = d as sb.PayloadCache
                val payload = t as oc.Payload
                payloadCache.cachedValue = qf.Deferred.of(payload)
            }
        }
    }

    override fun apply(t: Any?): Any {
        // The input is ignored and d is always returned.
        return d
    }

    override fun onItemClick(position: Int, view: String?) {
        // c of 6 opens OfflineSongByActivity with the album's id and name and the albums label as
        // type. Other values open AlbumsByCatActivity for an artist.
        when(c) {
            6 -> {
                val fragment = (d as app.audio.AlbumsFragment)
                val intent = Intent(fragment.activity, OfflineSongByActivity::class.java)
                intent.putExtra("id", fragment.adapter.getItem(position).id)
                intent.putExtra("name", fragment.adapter.getItem(position).name)
                intent.putExtra("type", fragment.getString(R.string.albums))
                fragment.startActivity(intent)
            }
            else -> {
                val fragment = (d as app.ui.ArtistListFragment)
                // A null item at the position starts nothing.
                if (fragment.adapter.items[position] != null) {
                    val intent = Intent(fragment.activity, AlbumsByCatActivity::class.java)
                    intent.putExtra("type", fragment.getString(R.string.artist))
                    intent.putExtra("id", fragment.adapter.items[position].id)
                    intent.putExtra("name", fragment.adapter.items[position].name)
                    fragment.startActivity(intent)
                }
            }
        }
    }

    override fun onBatch(source: Any?, flags: f7.EventFlags) {
        val mExoPlayerWrapper = d as PlayerCore
        val mFrameWrapper = source as PlayerApi.Listener
        // The raw flags are wrapped in an EventSet and delivered together with the core's player.
        val events = PlayerApi.EventSet(flags)
        mFrameWrapper.onEvents(mExoPlayerWrapper.player, events)
    }

    override fun g(isChecked: Boolean) {
        val sharedPref = (d as SettingNowPlayingActivity).sharedPref
        val editor = sharedPref.editor
        // The switch state is stored under switch_volume.
        editor.putBoolean("switch_volume", isChecked)
        editor.apply()
    }

    override fun invoke(player: Any?) {
        // The argument, not d, is cast and told the player was released.
        val exoPlayer = player as p5.PlaybackObserver
        exoPlayer.onPlayerReleased()
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (c) {
            7 -> {
                val fragment = d as app.ui.AlbumListFragment
                try {
                    // While adLoader is still loading, ads are only collected. An ad that arrives
                    // after loading has finished also pushes the whole collected list to the
                    // adapter.
                    if (fragment.adLoader.isLoading) {
                        fragment.nativeAds.add(nativeAd)
                    } else {
                        fragment.nativeAds.add(nativeAd)
                        fragment.adapter.updateAds(fragment.nativeAds)
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            else -> {
                // Any c other than 7 adds each ad directly to the recent songs adapter.
                val fragment = d as app.ui.RecentSongsFragment
                try {
                    fragment.adapter.addNativeAd(nativeAd)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }

    override fun releaseOutputBuffer(t: com.applovin.exoplayer2.c.i_2) {
        (d as d_2).a(t as k_2)
    }

}
