/*
 * Lets one callback class stand in for many unrelated listener, task, handler and factory
 * interfaces. Each override casts the captured object d to the type that call expects and then
 * forwards the call or does the work itself. Where one interface method serves several call sites,
 * the integer c picks the branch. A mismatched pair of c and d therefore fails only when the cast
 * runs, with a ClassCastException. The two fields are set once at construction and are never
 * changed.
 */
package com.applovin.exoplayer2.a

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import analytics.AnalyticsProxy
import app.AppInstance
import callbacks.CallbackRegistry
import com.applovin.exoplayer2.h.s_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.my.target.a6_2
import com.my.target.ads.BaseInterstitialAd
import com.my.target.b4_2
import com.my.target.instreamads.InstreamAudioAd
import com.my.target.n9_2
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.NativeBannerAd
import com.my.target.o3_2
import com.my.target.p8_2
import com.my.target.p9_2
import com.my.target.r2_2
import com.my.target.s8_2
import com.my.target.v0_2
import com.my.target.v3_2
import com.yandex.div.view.tabs.g_2
import com.yandex.mobile.ads.impl.sf
import com.yodo1.mas.mediation.applovin.Yodo1MasAppLovinRewardAdapter

import components.DependencyResolver
import components.InstanceFactory
import components.Qualified
import evaluation.MissingVariableException
import evaluation.VariableSource
import eventlog.BundleHandler
import eventstore.EventStore
import eventstore.StoreTask
import listeners.ListenerList
import metrics.DroppedLog
import platform.PlatformInfo
import playback.PlaybackInfo
import playback.PlayerEvents
import reporting.ReportController
import reporting.ReportSource
import sync.LockGuard
import variables.VariableRegistry
import video.VideoSize

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture

/**
 * Callback shared by many listener interfaces; [c] selects the behaviour and [d] holds the object it acts on.
 */
class a0_2(@JvmField val d: Any?, @JvmField val c: Int) : com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.e.a_2.d_2, s_2.a_2,
        com.applovin.exoplayer2.c.i_2.a_2, LockGuard.Section, EventStore.DbFunction, ListenerList.Event,
        CallbackRegistry.Callback, BundleHandler, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
        com.my.target.l_2.b_2, com.my.target.d_2.a_2, p9_2.a_2, v0_2.a_2, VariableSource, g_2.b_2, com.yandex.div.core.view.tabs.a_2.g_2,
        sf.a_2, AppLovinAdClickListener, InstanceFactory
    {
    override fun a(flag: Boolean) {
        (d as n9_2).b(flag)
    }

    override fun a(context: Context?) {
        b4_2.a(d as b4_2, context)
    }

    override fun d() {
        (d as v3_2).k()
    }

    override fun a(first: Long, second: Long, third: Long) {
        com.yandex.mobile.ads.exo.offline.e_2.a(d as com.yandex.mobile.ads.exo.offline.e_2, first, second, third)
    }

    // The cast only checks the type, so the caller gets back the same list object that was
    // captured.
    override fun c(): List<*> {
        return d as List<*>
    }

    // Looks the name up in the registry. A missing variable and a variable whose value is null
    // both end in MissingVariableException, so this method never returns null.
    override fun get(name: String): Any {
        return (d as VariableRegistry).getVariable(name)?.getValue() ?: throw MissingVariableException("Unknown variable $name")
    }

    override fun adClicked(ad: AppLovinAd?) {
        Yodo1MasAppLovinRewardAdapter.a(d as Yodo1MasAppLovinRewardAdapter, ad)
    }

    override fun execute(): Any? {
        return (d as StoreTask).perform()
    }

    // Reads each remaining row of the cursor, taking column 0 as the log source and column 1 as
    // the logs text. It records every row as dropped for reaching the retry limit. An empty cursor
    // records nothing, and the method always returns null.
    override fun apply(value: Any?): Any? {
        val eventStore = d as EventStore
        val dbCursor = value as Cursor
        while (dbCursor.moveToNext()) {
            val logSource = dbCursor.getInt(0)
            val exportedLogs = dbCursor.getString(1)
            eventStore.recordDropped(logSource, DroppedLog.Reason.MAX_RETRIES_REACHED, exportedLogs)
        }
        return null
    }

    // The task's outcome is ignored: success and failure both count the latch down by one. A
    // waiting thread is released once the count reaches zero.
    override fun then(task: Task<Any?>): Any? {
        val latch = d as CountDownLatch
        latch.countDown()
        return null
    }

    override fun createProgressiveMediaExtractor(): s_2 {
        return com.applovin.exoplayer2.h.u_2.a_2.b(d as com.applovin.exoplayer2.e.l_2)
    }

    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        com.applovin.exoplayer2.i.c_2.a(d as com.applovin.exoplayer2.i.c_2, buffer as com.applovin.exoplayer2.i.k_2)
    }

    // Only c = 0 hands the listener to a_2.p. Case 6, case 7 and every other value treat it as a
    // PlayerEvents.Listener. For example, c = 7 delivers the captured Metadata through onMetadata,
    // while c = 3 falls to the last branch and casts d to VideoSize.
    override fun invoke(listener: Any?) {
        when (c) {
            0 -> {
                a_2.p(d as b_2.a_2, listener as b_2)
            }
            6 -> {
                val playbackInfo = d as PlaybackInfo
                val playerListener = listener as PlayerEvents.Listener
                // The tracks info is read from the playback info at the moment the listener is
                // invoked.
                playerListener.onTracksInfoChanged(playbackInfo.trackSelection.tracksInfo)
            }
            7 -> {
                val metadata = d as Metadata
                val playerListener = listener as PlayerEvents.Listener
                playerListener.onMetadata(metadata)
            }
            else -> {
                val videoSize = d as VideoSize
                val playerListener = listener as PlayerEvents.Listener
                playerListener.onVideoSizeChanged(videoSize)
            }
        }
    }

    override fun b(bundle: Bundle?) {
        (d as AnalyticsProxy).delegate.b(bundle)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (d as com.applovin.exoplayer2.e.p_2).a(timeUs)
    }

    // Cancels the future without interrupting a running one, whatever the task's result was.
    // Cancelling a future that has already finished has no effect.
    override fun onComplete(task: Task<Any?>) {
        (d as ScheduledFuture<*>).cancel(false)
    }

    // Codes 13, 15, 17 and 18 pick the ad type, and any other code routes to p8_2. For example, c
    // = 17 and c = 18 both cast the data to a6_2 but pass it to different ad classes.
    override fun a(data: com.my.target.o_2?, message: String?) {
        when (c) {
            13 -> (d as BaseInterstitialAd).handleResult(data as o3_2?, message)
            15 -> InstreamAudioAd.a(d as InstreamAudioAd, data as r2_2?, message)
            17 -> NativeAd.a(d as NativeAd, data as a6_2?, message)
            18 -> NativeBannerAd.a(d as NativeBannerAd, data as a6_2?, message)
            else -> p8_2.a(d as p8_2, data as s8_2?, message)
        }
    }

    // With c = 0 the captured object itself is returned and the resolver is not used. Otherwise d
    // is the qualifier that names which Executor to fetch. A new ReportController is then built on
    // every call from the resolver's Context, the app's name, all qualified ReportSource entries,
    // a PlatformInfo provider and that executor.
    override fun a(resolver: DependencyResolver): Any? {
        return when (c) {
            0 -> {
                d
            }
            else -> {
                val executorKey = d as Qualified<*>
                ReportController(resolver.get(Context::class.java), resolver.get(AppInstance::class.java).getName(),
                        resolver.getAll(Qualified.of(ReportSource::class.java)), resolver.getProvider(PlatformInfo::class.java),
                        resolver.get(executorKey) as Executor
                    )
            }
        }
    }
}
