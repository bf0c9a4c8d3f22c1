/*
 * Orders CardItem2 values by descending priority, so priority 5 sorts before 2, and equal
 * priorities compare as zero.
 */
package androidpay.card

import java.util.Comparator

class PriorityComparator : Comparator<CardItem2> {
    override fun compare(o1: CardItem2, o2: CardItem2): Int {
        return when {
            o1.priority > o2.priority -> -1
            o1.priority < o2.priority -> 1
            else -> 0
        }
    }
}
