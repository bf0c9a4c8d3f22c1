/*
 * Declares an open subclass of ComparableUtils that adds no members.
 */
package app.util.comparison

open class ComparableHelper : ComparableUtils()
