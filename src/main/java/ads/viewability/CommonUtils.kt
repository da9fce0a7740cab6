/*
 * Gathers static helpers that map small integer codes to names or numbers, build and log strings,
 * and read the clock, plus one class that meets three callback interfaces with trivial bodies.
 * Each code-mapping function accepts 1 up to a fixed top code. All of them except
 * getComparisonName throw NullPointerException for any other code, so callers must pass only known
 * codes. Several string helpers write into the caller's StringBuilder, so its contents change
 * after each call. The instance methods keep no state of their own.
 */
package ads.viewability

import aa.l_2
import android.os.RemoteException
import androidx.fragment.app.Fragment
import com.applovin.impl.sdk.y_2
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.google.android.gms.internal.ads.zzcho
import com.google.android.gms.measurement.internal.zzgd
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.ironsource.mediationsdk.logger.IronLog
import com.mbridge.msdk.foundation.tools.x_2
import enumutil.IntEnums
import f1.i_2
import g4.e_2
import g4.v_2
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.ServiceConfigurationError
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import org.json.JSONObject
import w2.o_2
import w3.n_2

class CommonUtils() : n_2<i_2>, o_2.a_2<g1.b_2>, e_2<ScheduledExecutorService> {

    /**
     * Delegates to the empty constructor and keeps none of its three arguments, so it builds the
     * same object as CommonUtils().
     */
    constructor(eventTime: g1.b_2.a_2?, first: Int, second: Int) : this()

    companion object {

        @JvmStatic
        fun getAnalysisType(mode: Int): Int {
            // Reorders the codes rather than copying them: 1 gives 3, 2 gives 1 and 3 gives 2,
            // while any other mode throws NullPointerException.
            return if (mode == 1) 3
            else {
                when (mode) {
                    2 -> 1
                    3 -> 2
                    else -> throw NullPointerException()
                }
            }
        }

        @JvmStatic
        fun getFlag(keyType: Int): Int {
            // Code 3 yields -1 while codes 1 and 2 yield positive flags, and anything outside 1..3
            // throws NullPointerException.
            return if (keyType == 1) 96 else if (keyType == 2) 384 else if (keyType == 3) -1 else throw NullPointerException()
        }

        @JvmStatic
        fun getOperatorName(id: Int): String {
            if (id == 1) {
                return "greater"
            } else if (id == 2) {
                return "less"
            } else if (id == 3) {
                return "equal"
            } else if (id == 4) {
                return "not_equal"
            } else if (id == 5) {
                return "less_or_equal"
            } else if (id == 6) {
                return "greater_or_equal"
            } else if (id == 7) {
                return "exists"
            } else if (id == 8) {
                return "not_exists"
            } else if (id != 9) {
                throw NullPointerException()
            }
            return "in"
        }

        @JvmStatic
        fun stateName(state: Int): String {
            // Maps 1, 2 and 3 to state names in that order, and any other value throws
            // NullPointerException.
            return if (state == 1) "notStarted" else if (state == 2) "started" else if (state == 3) "finished" else throw NullPointerException()
        }

        @JvmStatic
        fun getMaxFlag(keyType: Int): Int {
            // Matches getFlag for codes 1 and 3; only code 2 differs, giving 512 instead of 384.
            return if (keyType == 1) {
                96
            } else if (keyType == 2) {
                512
            } else if (keyType == 3) {
                -1
            } else {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun getComparisonName(comparison: Int): String {
            // Uses the same 1..9 numbering as getOperatorName but returns upper-case names.
            if (comparison == 1) {
                return "GREATER_THAN"
            }
            if (comparison == 2) {
                return "LESS_THAN"
            }
            if (comparison == 3) {
                return "EQUAL_TO"
            }
            if (comparison == 4) {
                return "NOT_EQUAL_TO"
            }
            if (comparison == 5) {
                return "LESS_THAN_OR_EQUAL_TO"
            }
            if (comparison == 6) {
                return "GREATER_THAN_OR_EQUAL_TO"
            }
            if (comparison == 7) {
                return "EXISTS"
            }
            if (comparison == 8) {
                return "NOT_EXISTS"
            }
            if (comparison == 9) {
                return "CONTAINS"
            }
            // Unlike getOperatorName, an unknown code here returns the literal text "null" instead of
            // throwing.
            return "null"
        }

        @JvmStatic
        fun values(): IntArray {
            return IntEnums.values(9)
        }

        @JvmStatic
        fun scaleFloat(t: Float, d: Float, e: Float, f: Float): Float {
            // Subtracts d from t before scaling, then adds f: for t=5, d=1, e=2, f=3 the result is
            // (5-1)*2+3 = 11.
            return (t - d) * e + f
        }

        @JvmStatic
        fun scaleInt(t: Int, d: Int, e: Int, f: Int): Int {
            // Multiplies before the integer division so less is lost to truncation: 7*3/2+1 gives
            // 21/2+1 = 11, where 7/2*3+1 would give 10. The product t*d can overflow Int before
            // dividing, and e = 0 throws ArithmeticException.
            return t * d / e + f
        }

        @JvmStatic
        fun createMillisSetting(unit: TimeUnit, duration: Long, name: String?) =
            com.applovin.impl.sdk.c.b_2.a(name, unit.toMillis(duration))

        // Hands out the main dispatcher factory without a service loader lookup. The factory class is
        // internal to kotlinx-coroutines-android, so it is made by name.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun loadDispatchers(): Iterator<MainDispatcherFactory> {
            try {
                return Arrays.asList<MainDispatcherFactory>(Class.forName("kotlinx.coroutines.android.AndroidDispatcherFactory").getDeclaredConstructor().newInstance() as MainDispatcherFactory).iterator()
            } catch (e: Throwable) {
                // Any failure to find or construct the class, or a failed cast, is rethrown as
                // ServiceConfigurationError with the original as cause. ServiceLoader raises the
                // same error type for a bad provider.
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun appendStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            // StringBuilder.append turns a null String into the text "null", so each null argument
            // adds four characters.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        @JvmStatic
        fun lengthPlus(value: String?, extra: Int): Int {
            // For a null value, toString() yields "null", so lengthPlus(null, 2) returns 6 rather
            // than throwing.
            return value.toString().length + extra
        }

        @JvmStatic
        fun nowMillis(): Long {
            // Milliseconds since the epoch by the wall clock, so the value can jump if the device
            // time is changed.
            return Date().time
        }

        @JvmStatic
        fun logAndCreateRemoteException(message: String?, error: Throwable?): RemoteException {
            // The message and error go only to zzcho.zzh; the returned RemoteException carries
            // neither of them.
            zzcho.zzh(message, error)
            return RemoteException()
        }

        @JvmStatic
        fun concatInt(prefix: String, number: Int, middle: String?, suffix: String?): String {
            // For ("id=", 7, "/", "x") this returns "id=7/x"; a null middle or suffix becomes
            // "null".
            return StringBuilder(prefix).append(number).append(middle).append(suffix).toString()
        }

        @JvmStatic
        fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
            // Appends the fragment's toString(), or "null" when fragment is null.
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        @JvmStatic
        fun concat3(first: String?, second: String?, third: String?): String {
            // Kotlin string concatenation turns each null into "null", so concat3(null, "a", null)
            // gives "nullanull".
            return first + second + third
        }

        @JvmStatic
        fun appendIntAndBuild(builder: StringBuilder, number: Int, suffix: String?): String {
            // The caller's builder keeps the appended text, and the returned string is a snapshot
            // of its whole contents.
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendLongAndBuild(builder: StringBuilder, number: Long, suffix: String?): String {
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendWithCharAndBuild(builder: StringBuilder, text: String?, last: Char): String {
            builder.append(text)
            builder.append(last)
            return builder.toString()
        }

        // Moves the builder's text into the buffer and starts a new builder.
        @JvmStatic
        fun flushToBuffer(builder: StringBuilder, first: String?, second: String?, buffer: StringBuffer, next: String): StringBuilder {
            builder.append(first)
            builder.append(second)
            // The old builder keeps its text and is not cleared, so callers must continue with the
            // returned builder to avoid copying the same text twice.
            buffer.append(builder.toString())
            return StringBuilder(next)
        }

        @JvmStatic
        fun putFour(
            firstValue: Int,
            map: HashMap<String?, Int>,
            firstKey: String?,
            secondValue: Int,
            secondKey: String?,
            thirdValue: Int,
            thirdKey: String?,
            fourthValue: Int,
            fourthKey: String?
        ) {
            // Puts run in argument order, so if two keys are equal the later value wins; HashMap
            // also accepts a null key.
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
            map.put(thirdKey, thirdValue)
            map.put(fourthKey, fourthValue)
        }

        @JvmStatic
        fun logToMeasurement(measurement: zzgd, message: String?) {
            measurement.zzaA().zzd().zza(message)
        }

        @JvmStatic
        fun logConcatenated(prefix: String, suffix: String?, tag: String?) {
            x_2.a(tag, StringBuilder(prefix).append(suffix).toString())
        }

        @JvmStatic
        fun checkAndRun(value: String?, valueName: String?, json: JSONObject?, jsonName: String?, callback: l_2?, callbackName: String?) {
            // Each check throws NullPointerException naming the parameter by the given name, in
            // the order value, json, callback. The callback runs only once all three checks pass.
            Intrinsics.checkNotNullParameter(value, valueName)
            Intrinsics.checkNotNullParameter(json, jsonName)
            Intrinsics.checkNotNullParameter(callback, callbackName)
            callback!!.a()
        }

        @JvmStatic
        fun appendAndLog(builder: StringBuilder, listener: MaxAdListener?, logger: y_2, tag: String?) {
            // Appends the listener's toString() to the caller's builder, then logs the whole
            // accumulated text under the tag.
            builder.append(listener)
            logger.b(tag, builder.toString())
        }

        @JvmStatic
        fun appendAndLogToAdapter(builder: StringBuilder, text: String?, adapter: GoogleMediationAdapter) {
            builder.append(text)
            adapter.log(builder.toString())
        }

        @JvmStatic
        fun appendAndLogVerbose(builder: StringBuilder, text: String?, log: IronLog) {
            builder.append(text)
            log.verbose(builder.toString())
        }
    }

    override fun invoke(listener: g1.b_2) {
        // Intentionally empty.
    }

    override fun a(container: v_2?): ScheduledExecutorService {
        // Ignores the container and returns whatever ExecutorsRegistrar.c supplies.
        return ExecutorsRegistrar.c.get()
    }

    override fun get(): i_2 {
        // Returns a new i_2 on every call, so callers never share an instance.
        return i_2()
    }
}
