/*
 * Like the other shared callbacks, one class answers many interfaces by casting the captured d to
 * the expected type and forwarding the call, with c choosing among call sites where one method has
 * several uses. Some methods here do real work. They copy Task outcomes into a completion source,
 * clear dropped-log records and stamp the upload time, schedule stored logs again and resolve
 * expression variables.
 */
package com.applovin.exoplayer2.m

import android.database.sqlite.SQLiteDatabase
import android.view.Display

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.my.target.a4_2
import com.my.target.a6_2
import com.my.target.b0_2
import com.my.target.d2_2
import com.my.target.d6_2
import com.my.target.f5_2
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.NativeBannerAd
import com.my.target.q0_2
import com.my.target.r0_2
import com.yandex.div.view.tabs.TabView
import com.yodo1.mas.mediation.applovin.Yodo1MasAppLovinBannerAdapter

import crashreporting.Reporter
import crashreporting.ReporterHolder
import deferred.DeferredValue
import deferred.ValueProvider
import evaluation.VariableSource
import eventstore.EventStore
import expressions.VariableResolver
import reports.ReportResult
import session.SessionMonitor
import sync.LockGuard
import tasks.TaskBridge
import upload.BacklogFlusher
import visibility.VisibilityTracker

/**
 * Callback shared by many listener interfaces; [c] selects the behaviour and [d] holds the object it acts on.
 */
class p_2(@JvmField val d: Any?, @JvmField val c: Int) :
        m_2.b_2.a_2, LockGuard.Section, EventStore.DbFunction, SessionMonitor.Listener, DeferredValue.Handler,
        Continuation<Any?, Any?>, OnCompleteListener<Any?>, a4_2.b_2, b0_2.e_2.a_2, d2_2.a_2, f5_2.b_2.a_2, com.my.target.l_2.b_2, q0_2.a_2,
        VariableSource, TabView.b_2, AppLovinAdClickListener,
        VisibilityTracker.Listener
{
    // Codes 10 and 12 call static helpers, and every other value treats d as r0_2.
    override fun a() {
        when (c) {
            10 -> b0_2.g(d as b0_2)
            12 -> f5_2.g(d as f5_2)
            else -> (d as r0_2).a()
        }
    }

    override fun a(data: com.my.target.o_2?, message: String?) {
        when (c) {
            13 -> NativeAd.a(d as NativeAd, data as a6_2?, message)
            else -> NativeBannerAd.a(d as NativeBannerAd, data as a6_2?, message)
        }
    }

    override fun a(flag: Boolean) {
        d6_2.a(d as d6_2, flag)
    }

    override fun c() {
        (d as a4_2).c()
    }

    override fun adClicked(ad: AppLovinAd?) {
        Yodo1MasAppLovinBannerAdapter.a(d as Yodo1MasAppLovinBannerAdapter, ad)
    }

    // Stores the provider's reporter in the holder's reference, replacing any earlier one. The
    // cast fails if the provider yields a different type.
    override fun a(provider: ValueProvider) {
        val holder = d as ReporterHolder
        val reporter = provider.get() as Reporter
        holder.current.set(reporter)
    }

    // With c = 6 the result is a Boolean: true when the task succeeded and deleting its report
    // file was attempted, and false when the task failed.
    override fun then(task: Task<Any?>): Any? {
        when (c) {
            6 -> {
                val succeeded: Boolean
                if (task.isSuccessful) {
                    val result = task.result as ReportResult
                    val file = result.getFile()
                    file.delete()
                    succeeded = true
                } else {
                    succeeded = false
                }
                return succeeded
            }
            else -> {
                // Every other code copies the task's outcome into the completion source. A success
                // sets the result, and a failure that carries an exception sets that exception. A
                // cancelled task has neither, so the source is left unset.
                val source = d as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    source.setResult(task.result)
                } else if (task.exception != null) {
                    source.setException(task.exception!!)
                }
                return null
            }
        }
    }

    // trySetResult does not throw on a source that is already complete, and the task's own outcome
    // is ignored.
    override fun onComplete(task: Task<Any?>) {
        val pending = d as TaskBridge.Pending
        pending.completion.trySetResult(null)
    }

    // Deletes every dropped-log row, then sets the last upload time to the store clock's current
    // value. Both statements run on the database passed in.
    override fun apply(value: Any?): Any? {
        val eventStore = d as EventStore
        val db = value as SQLiteDatabase
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        db.compileStatement("UPDATE global_log_event_state" +
                " SET last_metrics_upload_ms=" + eventStore.clock.getTime()
        ).execute()
        return null
    }

    // Loads every stored target and schedules each one with the value 1. An empty store schedules
    // nothing.
    override fun execute(): Any? {
        val flusher = d as BacklogFlusher
        for (bundledLog in flusher.store.loadTargets()) {
            flusher.scheduler.schedule(bundledLog, 1)
        }
        return null
    }

    // Unlike the lookup in a0_2, an unknown name or a null value yields null here rather than an
    // exception.
    override fun get(variableName: String): Any? {
        val resolver = d as VariableResolver
        val variable = resolver.variables.getVariable(variableName)
        return variable?.getValue()
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(d as m_2, display)
    }
}
