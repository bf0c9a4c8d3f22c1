/*
 * Declares two hooks that an implementer uses to remove and restore an adjustment to its own
 * value.
 */
package com.valrevan.service.api.preference.model

interface HackAdjustableOnTheFly {
    fun cleanOutHack()

    fun reApplyHack()
}
