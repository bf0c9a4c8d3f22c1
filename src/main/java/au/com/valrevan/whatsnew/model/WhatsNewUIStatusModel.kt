/*
 * Declares observable dark-mode and wallpaper-index state with setters, and builds resource names
 * for the light or dark variants.
 */
package au.com.valrevan.whatsnew.model

import io.reactivex.Observable

interface WhatsNewUIStatusModel {
    val isDarkModeObservable: Observable<Boolean>
    val currentWallPaperIndexObservable: Observable<Int>
    val wallPaperIdList: List<String>

    fun setCurrentWallPaperIndex(index: Int)
    fun setDarkMode(isDarkMode: Boolean)

    companion object {

        private const val RESOURCE_SUFFIX_PHONE_IMAGE = "_phone"
        private const val RESOURCE_SUFFIX_DARK_MODE = "_dark"
        private const val RESOURCE_SUFFIX_LIGHT_MODE = "_light"

        // Appends _dark or _light, e.g. ("wall_paper_1", false) gives "wall_paper_1_light".
        fun getLightDarkModeResName(resName: String, isDarkMode: Boolean) =
            "${resName}${if (isDarkMode) RESOURCE_SUFFIX_DARK_MODE else RESOURCE_SUFFIX_LIGHT_MODE}"

        // Inserts _phone before the mode suffix, e.g. ("wall_paper_2", true) gives
        // "wall_paper_2_phone_dark".
        fun getPhoneImageResName(resName: String, isDarkMode: Boolean) =
            getLightDarkModeResName(
                "$resName$RESOURCE_SUFFIX_PHONE_IMAGE",
                isDarkMode
            )
    }
}
