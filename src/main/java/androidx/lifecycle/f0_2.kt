/*
 * Keeps the bundle restored from a SavedStateRegistry under one fixed key and hands its per-key
 * entries out once each through a(). On save it merges what is left with the non-empty states of
 * the handles held by a g0_2 ViewModel, which is fetched lazily from the owner. c() must run
 * before a() can see restored data. Its flag turns later calls into no-ops until saveState clears
 * it.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class f0_2(
    savedStateRegistry: SavedStateRegistry, viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {
    private val a = savedStateRegistry

    private val d = lazy {
        e0_2.e(viewModelStoreOwner)
    }

    private fun b(): g0_2 = d.value

    private var b = false
    private var c: Bundle? = null

    fun a(key: String): Bundle? {
        c()
        val bundle = c?.getBundle(key)
        c?.remove(key)
        // Dropping the emptied bundle lets saveState skip copying it.
        if (c?.isEmpty == true) {
            c = null
        }
        return bundle
    }

    /**
     * Takes the bundle restored under this provider's key once and makes sure
     * the handles ViewModel has been created.
     */
    fun c() {
        if (b) {
            return
        }

        val restored = a.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
        if (restored != null) {
            c = c?.apply { putAll(restored) } ?: restored
        }

        b = true

        b()
    }

    override fun saveState(): Bundle {
        val outState = Bundle()
        val saved = c
        if (saved != null) {
            outState.putAll(saved)
        }
        for ((key, value) in b().f()) {
            val savedState = value.savedStateProvider().saveState()
            if (savedState != Bundle.EMPTY) {
                outState.putBundle(key, savedState)
            }
        }
        b = false
        return outState
    }

}
