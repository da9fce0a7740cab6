/*
 * Runs kind-selected checks on option values, choice lists and listener arguments, keeping nothing
 * but kind.
 */
package validation

import common.ListValidator
import common.ListenerAction
import options.Option

class MixedRuleValidator(val kind: Int)
    : Option.ValueValidator, ListenerAction, ListValidator {

    /**
     * Event and error are dropped; only kind is kept.
     */
    constructor(event: Listener.Event?, error: Exception?, kind: Int) : this(kind)

    override fun test(o: Any): Boolean {
        when(kind) {
            // Kind 3 alone rejects zero: it returns false for 0, while a kind reaching the else
            // branch, such as 4, accepts 0.
            3 -> if ((o as Int) <= 0) return false
            10,11,26 -> if ((o as String).length < 1) return false
            // Kind 22 accepts Doubles from 0.0 to 1.0 inclusive; an Int passed here throws on the
            // cast.
            22 -> if ((o as Double) !in 0.0..1.0) return false
            else -> if ((o as Int) < 0) return false
        }
        return true
    }

    /**
     * Each branch returns false only for an empty list.
     */
    override fun isValid(choices: MutableList<*>): Boolean  {
        when(kind) {
            26,21,20,11 -> if (choices.size < 1) return false
            18,15,14 -> if (choices.size < 1) return false
            16 -> if (choices.size < 1) return false
            6,5,4,3,1,0 -> if (choices.size < 1) return false
            13,12,10,9,8 -> if (choices.size < 1) return false
            7 -> if (choices.size < 1) return false
            25,23 -> if (choices.size < 1) return false
            24 -> if (choices.size < 1) return false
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
