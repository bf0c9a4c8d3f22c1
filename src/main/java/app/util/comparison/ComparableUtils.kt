package app.util.comparison

open class ComparableUtils : ComparatorUtils2() {

    companion object {

        /**
         * Returns the greater of two values, or [o1] when they are equal.
         */
        @JvmStatic
        fun <T : Comparable<T>> max(o1: T, o2: T): T {
            // Ties return o1, because o2 wins only when o1 is strictly smaller.
            return if (o1.compareTo(o2) < 0) o2 else o1
        }
    }

}
