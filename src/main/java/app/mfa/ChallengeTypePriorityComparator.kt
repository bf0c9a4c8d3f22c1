/*
 * Compares two values by priority after casting both to PrioritisedChallengeType. Any other type
 * throws ClassCastException despite the generic signature.
 */
package app.mfa

import java.util.Comparator

// Orders prioritised challenge types by ascending priority
internal class ChallengeTypePriorityComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (first as MfaRepositoryImpl.PrioritisedChallengeType).priority,
            (second as MfaRepositoryImpl.PrioritisedChallengeType).priority)
    }
}
