/*
 * Defers one of four calls until the runnable runs: c picks the call, and d through g carry its
 * arguments. Each argument is cast on run to the type that call needs. Codes 0, 1 and 2 each name
 * one call, and any other code runs the Yodo1MasHelper branch.
 */
package com.applovin.exoplayer2.h

import android.app.Activity
import android.widget.ImageView

import com.yandex.mobile.ads.impl.ko
import com.yodo1.mas.Yodo1Mas
import com.yodo1.mas.helper.Yodo1MasHelper

import session.SessionClient
import session.SessionRequest
import session.SessionResult

/**
 * Runnable shared by several call sites; [c] selects which call is made with the captured [d], [e], [f] and [g].
 */
class f0_2(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val c: Int) : Runnable {
    override fun run() {
        when (c) {
            0 -> q_2.a_2.e(d as q_2.a_2?, e as q_2?, f as j_2?, g as m_2?)
            1 -> {
                // Only the pending call's token is passed on, together with the listener and
                // result, either of which may be null.
                val pendingCall = d as SessionClient.PendingCall
                val client = e as SessionClient
                val listener = f as SessionRequest.Listener?
                val result = g as SessionResult?
                client.dispatch(pendingCall.token, listener, result)
            }
            2 -> ko.d(d, e as ko?, f as String?, g as ImageView?)
            else -> {
                val helper = d as Yodo1MasHelper?
                val activity = e as Activity?
                val listener = f as Yodo1Mas.InitListener?
                Yodo1MasHelper.b(helper, activity, g as String?, listener)
            }
        }
    }
}
