/*
 * Runnable that pushes a forced scrolled update to every scroll-aware view still available, then
 * reposts itself every THROTTLE_MS until more than TIMEOUT_MS has passed since the owner's
 * lastScrollTime.
 */
package au.com.valrevan.widget

class ListenerRefreshTask(private val owner: RecycleViewDelegateFrameLayout) : Runnable {
    override fun run() {
        with(owner) {
            updateScrolled(scrollAwareViews.mapNotNull { it.get() }, true)
        }

        val delta = System.currentTimeMillis() - owner.lastScrollTime

        if (delta <= RecycleViewDelegateFrameLayout.TIMEOUT_MS) {
            owner.postDelayed(this, RecycleViewDelegateFrameLayout.THROTTLE_MS)
        }
    }
}
