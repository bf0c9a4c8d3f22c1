/*
 * Declares three no-argument operations, release, remove and reset, for implementers.
 */
package app.typeface

interface Releasable {
    fun release()
    fun remove()
    fun reset()
}
