/*
 * Sets out what a what's-new screen must support: showing items, toggling swipe, an empty state,
 * hiding loading and closing.
 */
package app.whatsnew

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.whatsnew.model.WhatsNewItem

interface WhatsNewView : MvpView
{


    fun updateContent(items: List<WhatsNewItem>)

    fun setSwipeEnabled(enabled: Boolean)

    fun showEmptyState()

    fun hideLoading()

    fun close()
}
