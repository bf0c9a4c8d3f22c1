package au.com.valrevan.widget

class ListenerRefreshTask(private val owner: RecycleViewDelegateFrameLayout) : Runnable {
    override fun run() {
        with(owner) {
            scrollAwareViews.mapNotNull { it.get() }
                    .forwardScrolled(resting = false)
        }

        val delta = System.currentTimeMillis() - owner.lastScrollTime

        // Re-posts itself every throttleMs, and stops once more than timeoutMs has passed since
        // lastScrollTime.
        if (delta <= RecycleViewDelegateFrameLayout.timeoutMs) {
            owner.postDelayed(this, RecycleViewDelegateFrameLayout.throttleMs)
        }
    }
}
