/*
 * Adapts one object to many callback interfaces: each override casts the held object d to the type
 * that method needs, and the int c picks the branch where one method serves several callers. The
 * longest path starts in onFileReady. It parses a binary rules file with readRules, renames its
 * matrices with mapRules and builds a RuleMap. It then reuses or downloads one rule file per
 * listed entry and hands each file to its own RuleCallback. The other overrides are short
 * forwarders for time values, play intents, a registration response, native ads, listener events,
 * a cache-freshness test and a constant mapping.
 */
package com.applovin.exoplayer2.e.b

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import f7.ResultListener

import fh.Encodings

import g4.AsyncFileTask

import h4.FloatMatrix
import h4.RuleCallback
import h4.RuleManager
import h4.RuleMap
import h4.RuleStore

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.TimeUnit

import lantevik.tamilaudiopro.activity.AudioByIDActivity
import lantevik.tamilaudiopro.activity.OfflineSongByActivity
import lantevik.tamilaudiopro.activity.PlayerService

import o5.PlaybackState
import o5.PlayerApi
import o5.PlayerCore

import oc.CampaignsResponse

import org.json.JSONObject

import p0.Condition

import q4.CrashGuard

import qh.ItemAdapter

import sb.CampaignCacheClient

import app.ui.RecentSongsFragment

import app.search.SearchPlaylistFragment

import vf.ValueFilter
import vf.ValueMapper

import app.callback.AdCompletionCallback as ItemClickListener
import app.ads3.RecyclerTapListener

/**
 * Each constructor call must pair c with the real type of d, or the cast in the called method
 * throws ClassCastException; c is read only by onItemClick(position, view) and invoke.
 */
class c_2(@JvmField val d: Any, @JvmField val c: Int) : com.applovin.exoplayer2.e.a_2.d_2, AsyncFileTask.Callback, ResultListener.Event, Condition, ValueFilter, ValueMapper, Continuation<Any, Any>, NativeAd.OnNativeAdLoadedListener, ItemAdapter.Listener, ItemClickListener, RecyclerTapListener.ItemClickListener {

    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val list = d as List<RuleManager.RuleEntry>
        val map = readRules(file)
        // A null from either helper ends the call before any entry is touched. That happens for a
        // short or malformed file, a disabled guard, a missing alias table or an alias that maps
        // to null.
        val mappedRules = mapRules(map) ?: return
        // A failing RuleMap constructor is swallowed the same way, so no entry callback runs.
        val ruleMap = try {
            RuleMap(mappedRules)
        } catch (e: Exception) {
            return
        }
        for (entry in list) {
            // Example: an entry named foo with version 3 gives the file foo_3_rule under
            // RuleStore.rulesDir(), so a new version gets a new file name.
            val rulesFilename = entry.name.toString() + "_" + entry.version + "_rule"
            val rulesCallback = RuleCallback(entry, 0, ruleMap)
            val inputFile = File(RuleStore.rulesDir(), rulesFilename)
            val url = entry.url
            // With no url the callback gets the file directly, even if it does not exist; a file
            // already on disk is reused without downloading.
            if (url == null || inputFile.exists()) {
                rulesCallback.onFileReady(inputFile)
            } else {
                AsyncFileTask(url, inputFile, rulesCallback).execute()
            }
        }
    }

    // File layout: little-endian JSON length, JSON of matrix shapes by name, then the float data in name order
    private fun readRules(file: File): HashMap<String, FloatMatrix>? {
        // While CrashGuard reports RuleStore disabled, the file is not opened at all.
        if (CrashGuard.isDisabled(RuleStore::class.java)) {
            return null
        }

        try {
            val inputStream = FileInputStream(file)
            // available() sizes the buffer, and readFully then reads exactly that many bytes.
            val inputSize = inputStream.available()
            val dataInputStream = DataInputStream(inputStream)
            val buffer = ByteArray(inputSize)
            dataInputStream.readFully(buffer)
            dataInputStream.close()
            // pos tracks the next unread byte; the first 4 bytes hold the JSON length.
            var pos = 4
            if (inputSize < pos) {
                return null
            } else {
                val byteBuffer = ByteBuffer.wrap(buffer, 0, pos)
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val jsonSize = byteBuffer.int
                // Example: 10 bytes of JSON need a file of at least 14 bytes, and pos becomes 14,
                // where the float data starts.
                if (inputSize < pos + jsonSize) {
                    return null
                } else {
                    pos += jsonSize
                    val jsonString = String(buffer, 4, jsonSize, Encodings.charset)
                    val jsonObject = JSONObject(jsonString)

                    // names() gives keys in no fixed order, so they are sorted before the float
                    // blocks are read in sequence.
                    val jsonObjValue = jsonObject.names()
                    val keys = arrayOfNulls<String>(jsonObjValue.length())
                    for (i in 0 until keys.size) {
                        keys[i] = jsonObjValue.getString(i)
                    }
                    if (keys.size > 1) {
                        Arrays.sort(keys)
                    }

                    val result = HashMap<String, FloatMatrix>()
                    for (key in keys) {
                        // A value that is not an array makes getJSONArray throw, which ends in the
                        // Exception handler and returns null.
                        val dims = jsonObject.getJSONArray(key ?: continue)
                        val dimCount = dims.length()
                        val dimSizes = IntArray(dimCount)
                        // divisor ends as the element count, the product of all dimensions: shape
                        // [2,3] gives 6 floats, which is 24 bytes.
                        var divisor = 1
                        for (i in 0 until dimCount) {
                            dimSizes[i] = dims.getInt(i)
                            divisor *= dimSizes[i]
                        }
                        val floatBytesCount = 4 * divisor
                        // A block that runs past the end rejects the whole file, even when earlier
                        // matrices parsed.
                        if (pos + floatBytesCount > inputSize) {
                            return null
                        }

                        val byteBuffer1 = ByteBuffer.wrap(buffer, pos, floatBytesCount)
                        byteBuffer1.order(ByteOrder.LITTLE_ENDIAN)

                        val ruleMatrix = FloatMatrix(dimSizes)
                        // Exactly divisor floats are copied into the matrix data array.
                        byteBuffer1.asFloatBuffer().get(ruleMatrix.data, 0, divisor)
                        result[key] = ruleMatrix
                        pos += floatBytesCount
                    }
                    return result
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (t: Throwable) {
            // Only throwables that are not Exceptions reach CrashGuard; ordinary exceptions just
            // lead to null.
            CrashGuard.onError(RuleStore::class.java, t)
        }
        return null
    }

    // Renames keys through the alias table; an alias that maps to null discards the whole result
    private fun mapRules(rules: HashMap<String, FloatMatrix>?): HashMap<String, FloatMatrix>? {
        if (rules == null) {
            return null
        }
        val map = HashMap<String, FloatMatrix>()

        // The alias table is read only while RuleMap is not disabled; a throwable is reported and
        // counts as no table.
        val ruleJNIBindings: Map<String, String>? = if (!CrashGuard.isDisabled(RuleMap::class.java)) {
            try {
                RuleMap.keyAliases
            } catch (t: Throwable) {
                CrashGuard.onError(RuleMap::class.java, t)
                null
            }
        } else null
        // Without a table the result is null, even if every rule parsed.
        if (ruleJNIBindings == null) {
            return null
        }

        for ((key, value) in rules) {
            var mappedKey = key
            // Keys without an alias keep their name. If two keys end with the same name, the later
            // one in HashMap iteration order overwrites the earlier one.
            if (ruleJNIBindings.containsKey(key)) {
                mappedKey = ruleJNIBindings[key] ?: return null
            }
            map[mappedKey] = value
        }
        return map
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // The result is whatever d's a returns for timeUs; no conversion is done here.
        return (d as com.applovin.exoplayer2.e.p_2).a(timeUs)
    }

    override fun onItemClick(position: Int, view: String?) {
        // c of 10 means d is an OfflineSongByActivity, and any other value means a
        // RecentSongsFragment. Both branches send action.ACTION_PLAY to PlayerService and ignore
        // position and view.
        when(c) {
            10 -> {
                val offlineSongFragment = (d as OfflineSongByActivity)
                val mIntent = Intent(offlineSongFragment, PlayerService::class.java)
                mIntent.action = "action.ACTION_PLAY"
                offlineSongFragment.startService(mIntent)
            }
            else -> {
                val recentSongsFragment = (d as RecentSongsFragment)
                val mIntent = Intent(recentSongsFragment.activity, PlayerService::class.java)
                mIntent.action = "action.ACTION_PLAY"
                recentSongsFragment.requireActivity().startService(mIntent)
            }
        }
    }

    override fun then(task: Task<Any>): Any? {
        // getResult rethrows an IOException failure as is, and a null bundle becomes
        // SERVICE_NOT_AVAILABLE.
        val response = task.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // registration_id is tried first, then unregistered; error is examined only when both are
        // absent.
        var registrationId = response.getString("registration_id")
        if (registrationId == null) {
            registrationId = response.getString("unregistered")
            if (registrationId == null) {
                val err = response.getString("error")
                // RST maps to INSTANCE_ID_RESET, and any other error string becomes the exception
                // message.
                if ("RST" == err) {
                    throw IOException("INSTANCE_ID_RESET")
                } else if (err != null) {
                    throw IOException(err)
                } else {
                    // A bundle with none of the three keys is logged with a stack trace before the
                    // call fails.
                    Log.w("FirebaseMessaging", "Unexpected response: $response", Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
        }
        return registrationId
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val activity = d as AudioByIDActivity
        try {
            // Insertion failures are printed and dropped, so they never escape this listener.
            activity.adapter.addNativeAd(nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(position: Int) {
        val searchFragment = (d as SearchPlaylistFragment)
        // The clicked position and an empty string go to the loader's interstitial call.
        searchFragment.loader.showInterstitialAd(position, "")
    }

    override fun invoke(event: Any?) {
        // c of 2 sends the current track selection to the listener, and every other value sends
        // the player core's state snapshot.
        when (c) {
            2 -> {
                val playbackState = d as PlaybackState
                val listener = event as PlayerApi.Listener
                listener.onTracksChanged(playbackState.selection.tracks)
            }
            else -> {
                val watcher = d as PlayerCore.Watcher
                (event as PlayerApi.Listener).onSnapshotChanged(watcher.`this$0`.stateSnapshot)
            }
        }
    }

    /**
     * A nonzero expirationMillis decides alone. When it is zero, a missing cache file counts as
     * fresh; otherwise the file's modification time plus one day is the limit.
     */
    override fun test(t: Any?): Boolean {
        val campaignCacheClient = d as CampaignCacheClient
        val fiamEvent = t as CampaignsResponse
        val expirationEpochTimestampMillis = fiamEvent.expirationMillis()
        val currentTimeMillis = campaignCacheClient.clock.now()
        val cachedCampaignsFile = File(campaignCacheClient.application.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
        return when {
            expirationEpochTimestampMillis != 0L -> {
                currentTimeMillis < expirationEpochTimestampMillis
            }
            !cachedCampaignsFile.exists() -> {
                true
            }
            else -> {
                // Example: a file modified at 1,000 ms stays valid while now is below 86,401,000
                // ms.
                currentTimeMillis < cachedCampaignsFile.lastModified() + TimeUnit.DAYS.toMillis(1L)
            }
        }
    }

    override fun apply(t: Any?): Any {
        // The input is ignored and d is always returned, so this acts as a constant mapping.
        return d
    }

}
