/*
 * Adds public presence checks to DialogData that MacInfoDialogFragment uses to show or hide
 * optional views; each delegates to a private helper that treats a zero icon id or a null string
 * as absent.
 */
package au.com.valrevan.dashboard.view.fragment

import au.com.valrevan.dashboard.view.fragment.MacInfoDialogFragment.DialogData

fun DialogData.hasIcon(): Boolean {
    return iconIdSet()
}

fun DialogData.hasMessageLine2(): Boolean {
    return messageLine2Set()
}

fun DialogData.hasLottieFile(): Boolean {
    return lottieFileSet()
}

fun DialogData.hasLottieClickedFile(): Boolean {
    return lottieClickedFileSet()
}

private fun DialogData.iconIdSet() = iconId != 0

private fun DialogData.messageLine2Set() = messageLine2 != null

private fun DialogData.lottieFileSet() = lottieAnnimationFilePath != null

private fun DialogData.lottieClickedFileSet() = lottieAnnimationClickedFilePath != null
