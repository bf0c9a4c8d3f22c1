/*
 * Stores per-tooltip show and click counters in the encrypted repository, keyed by a prefix plus
 * the item's feature name, and decides whether a tooltip may still appear. canSeeTip reads on the
 * provided scheduler, while the mark methods read and write on the caller's thread.
 */
package au.com.valrevan.onboarding.model.tooltip

import app.common.SchedulerProvider
import io.reactivex.Single
import app.security.EncryptedRepository

/**
 * implementation to manage tooltip status (storage based)
 */
open class ToolTipModelImpl(
    val encryptedRepository: EncryptedRepository,
    val mRequestScheduler: SchedulerProvider
) : ToolTipModel {

    companion object {
        private const val PREFIX = "tooltipStatus"

        @JvmStatic
        fun getKeyFor(tooltipItem: TooltipItem): String {
            // For example, SEARCH_CATEGORY gives "tooltipStatussearchCategory".
            return "$PREFIX${tooltipItem.featureName}"
        }

        val classType = ToolTipStatus::class.java
    }

    override fun canSeeTip(tooltipItem: TooltipItem): Single<Boolean> {
        return Single.fromCallable {
            val result = encryptedRepository.get(classType, getKeyFor(tooltipItem))
            // True only when no record exists or both counters are still zero, so a single show or
            // click hides the tip from then on.
            result == null || (result.counterClicked < 1 && result.counterShowed < 1)
        }.subscribeOn(mRequestScheduler.scheduler)
    }

    override fun markAsClicked(tooltipItem: TooltipItem) {
        val existingRecord = encryptedRepository.get(classType, getKeyFor(tooltipItem))
        // A missing record starts at zero shows and one click; otherwise only the click counter
        // goes up.
        if (existingRecord == null) {
            encryptedRepository.putValue(getKeyFor(tooltipItem), ToolTipStatus(0, 1))
        } else {
            existingRecord.copy(counterClicked = existingRecord.counterClicked + 1).let {
                encryptedRepository.putValue(getKeyFor(tooltipItem), it)
            }

        }
    }

    override fun markAsShown(tooltipItem: TooltipItem) {
        val existingRecord = encryptedRepository.get(classType, getKeyFor(tooltipItem))
        // A missing record starts at one show and zero clicks; otherwise only the show counter
        // goes up.
        if (existingRecord == null) {
            encryptedRepository.putValue(getKeyFor(tooltipItem), ToolTipStatus(1, 0))
        } else {
            existingRecord.copy(counterShowed = existingRecord.counterShowed + 1).let {
                encryptedRepository.putValue(getKeyFor(tooltipItem), it)
            }
        }
    }
}
