/*
 * Applies kind-chosen checks to option values, choice lists and listener arguments; kind is the
 * only state.
 */
package validation

import common.ListValidator
import common.ListenerAction
import options.Option

class SwitchValidator(val kind: Int)
    : Option.ValueValidator, ListenerAction, ListValidator {

    /**
     * Event is dropped; only kind is kept.
     */
    constructor(event: Listener.Event?, kind: Int) : this(kind)

    /**
     * Other kinds reach the Double check: kind 5 accepts 0.5, rejects 2.0, and throws on an Int.
     */
    override fun test(o: Any): Boolean {
        when(kind) {
            // Kind 22 needs a positive Int, so 0 fails, whereas kinds 24, 6, 1 and 0 accept 0.
            22 -> if ((o as Int) <= 0) return false
            24,6,1,0 -> if ((o as Int) < 0) return false
            18,12,11,9,2 -> if ((o as String).length < 1) return false
            else -> if ((o as Double) !in 0.0..1.0) return false
        }
        return true
    }

    /**
     * Each branch returns false only for an empty list.
     */
    override fun isValid(choices: MutableList<*>): Boolean  {
        when(kind) {
            30 -> if (choices.size < 1) return false
            28 -> if (choices.size < 1) return false
            27 -> if (choices.size < 1) return false
            26 -> if (choices.size < 1) return false
            24 -> if (choices.size < 1) return false
            23 -> if (choices.size < 1) return false
            21 -> if (choices.size < 1) return false
            20 -> if (choices.size < 1) return false
            19 -> if (choices.size < 1) return false
            15 -> if (choices.size < 1) return false
            10,7 -> if (choices.size < 1) return false
            else -> if (choices.size < 1) return false
        }
        return true
    }

    // Only requires the argument to be a non-null Listener.
    override fun invoke(listener: Any?) {
        // For every kind, a failed cast throws instead of returning.
        when(kind) {
            0 -> listener as Listener
            else -> listener as Listener
        }
    }
}
