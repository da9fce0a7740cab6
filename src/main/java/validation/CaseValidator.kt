/*
 * Checks option values, choice lists and listener arguments, with the integer kind choosing the
 * value rule in test; only kind is kept as state.
 */
package validation

import common.ListValidator
import common.ListenerAction
import options.Option
import payload.Payload

class CaseValidator(val kind: Int)
    : Option.ValueValidator, ListenerAction, ListValidator {

    /**
     * Event and payload are dropped; only kind is kept.
     */
    constructor(event: Listener.Event?, payload: Payload?, kind: Int) : this(kind)

    /**
     * Kind picks the cast: 16 with -1 gives false, and 0 falls to the Double range, so 1.5 gives
     * false; a value of another type throws.
     */
    override fun test(o: Any): Boolean {
        when(kind) {
            27,26,24,16,15,14,13,11,10,9,5 -> if ((o as Int) < 0) return false
            28,23,22,21,18,12,6 -> if ((o as String).length < 1) return false
            else -> if ((o as Double) !in 0.0..1.0) return false
        }
        return true
    }

    /**
     * Each branch returns false only for an empty list.
     */
    override fun isValid(choices: MutableList<*>): Boolean  {
        when(kind) {
            22 -> if (choices.size < 1) return false
            20,19 -> if (choices.size < 1) return false
            8 -> if (choices.size < 1) return false
            7 -> if (choices.size < 1) return false
            3,2 -> if (choices.size < 1) return false
            29 -> if (choices.size < 1) return false
            28 -> if (choices.size < 1) return false
            27 -> if (choices.size < 1) return false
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
