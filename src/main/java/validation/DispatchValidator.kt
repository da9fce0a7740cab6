/*
 * Applies kind-selected checks to option values, choice lists and listener arguments; kind is the
 * only state, so calls can come in any order.
 */
package validation

import common.ListValidator
import common.ListenerAction
import extras.Extra
import options.Option

class DispatchValidator(val kind: Int)
    : Option.ValueValidator, ListenerAction, ListValidator {

    /**
     * Event and extra are dropped; only kind is kept.
     */
    constructor(kind: Int, event: Listener.Event?, extra: Extra?) : this(kind)

    /**
     * Most kinds land in the Int check, so kind 3 accepts 0 and rejects -2; kinds 21, 20, 18 and 6
     * need a non-empty String, and 24 needs a Double within 0.0..1.0.
     */
    override fun test(o: Any): Boolean {
        when(kind) {
            21,20,18,6 -> if ((o as String).length < 1) return false
            24 -> if ((o as Double) !in 0.0..1.0) return false
            else -> if ((o as Int) < 0) return false
        }
        return true
    }

    /**
     * Each branch returns false only for an empty list.
     */
    override fun isValid(choices: MutableList<*>): Boolean  {
        when(kind) {
            19 -> if (choices.size < 1) return false
            16 -> if (choices.size < 1) return false
            8 -> if (choices.size < 1) return false
            7 -> if (choices.size < 1) return false
            5,4,3 -> if (choices.size < 1) return false
            17 -> if (choices.size < 1) return false
            1 -> if (choices.size < 1) return false
            25 -> if (choices.size < 1) return false
            24 -> if (choices.size < 1) return false
            else -> if (choices.size < 1) return false
        }
        return true
    }

    // Only requires the argument to be a non-null Listener.
    override fun invoke(listener: Any?) {
        when(kind) {
            0 -> listener as Listener
            else -> listener as Listener
        }
    }
}
