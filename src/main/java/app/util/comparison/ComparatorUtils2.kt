package app.util.comparison

import app.functional.UnaryFunction

open class ComparatorUtils2 {

    companion object {
        /**
         * Builds a new Comparator from multiple provided Selector instances.
         * @param T Type of objects that are being compared.
         * @param selectors One or more Selector instances for extracting data
         * @return A new instance of Comparator with type T
         */
        @JvmStatic
        fun <T> comparatorOf(vararg selectors: UnaryFunction<T, Comparable<*>>): Comparator<T> {
            // An empty selector list throws IllegalArgumentException here, when the comparator is
            // built, not later during a compare.
            require(selectors.size > 0)
            return Comparator { o1, o2 ->
                compareBySelectors(o1, o2, selectors)
            }
        }

        /**
         * Compares two generic Comparable objects using a basic null safe comparison technique.
         * @param T Type of objects being compared.
         * @param o1 One of the objects being compared.
         * @param o2 One of the objects being compared.
         * @return An integer representing difference of selected data.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<*>> compareNullable(o1: T?, o2: T?): Int {
            // Two nulls are the same reference, so they compare as equal.
            if (o1 === o2) {
                return 0
            }
            if (o1 == null) {
                // A null sorts before any non-null value.
                return -1 // Null is less than the compared object.
            }
            if (o2 == null) {
                return 1 // Null is less than the compared object.
            }
            // Unchecked cast: if a selector yields values of incompatible types for the two
            // objects, compareTo can throw ClassCastException.
            return (o1 as Comparable<Any>).compareTo(o2)
        }

        private fun <T> compareBySelectors(
            o1: T, o2: T,
            selectors: Array<out UnaryFunction<T, Comparable<*>>>
        ): Int {
            // Selectors are applied in the order given. A later selector only breaks ties left by
            // earlier ones.
            for (selector in selectors) {
                val compareResult =
                    compareNullable(selector.invoke(o1), selector.invoke(o2))
                if (compareResult != 0) {
                    return compareResult
                }
            }
            return 0
        }
    }
}
