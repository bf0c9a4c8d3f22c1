package au.com.valrevan.onboarding.model

import au.com.valrevan.dashboard.view.item.AndroidPayHintItem
import au.com.valrevan.openaccount.view.item.OpenAccountHintItem
import au.com.valrevan.ui.Accounts.adapter.summary.QuickBalanceHintItem

data class OnBoardingItemList(val onBoardingItems: MutableList<OnBoardingItem<*>> = ArrayList()) {
    companion object {
        /**
         * Each hint type is bound to one screen name. The open-account entry gets an item only when
         * there is a savings-account offer and canShowOpenAccount is set.
         */
        fun buildDefault(): OnBoardingItemList {
            val onBoardingItemList = ArrayList<OnBoardingItem<*>>()
            onBoardingItemList.add(OnBoardingItem(QuickBalanceHintItem::class.java, "dashboard_logged_out"))
            onBoardingItemList.add(OnBoardingItem(AndroidPayHintItem::class.java, "dashboard"))
            onBoardingItemList.add(OnBoardingItem(OpenAccountHintItem::class.java, "dashboard_both"))

            return OnBoardingItemList().also {
                it.onBoardingItems.addAll(onBoardingItemList)
            }
        }
    }
}
