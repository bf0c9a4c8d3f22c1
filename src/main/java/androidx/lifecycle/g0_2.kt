/*
 * ViewModel owning a mutable map of SavedStateHandle objects, which f() returns without copying.
 */
package androidx.lifecycle

class g0_2() : ViewModel() {
    private val j = mutableMapOf<String, SavedStateHandle>()

    fun f(): Map<String, SavedStateHandle> = j
}
