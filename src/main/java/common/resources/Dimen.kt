package common.resources

import au.com.afg.R

/**
 * Dimension resources of account labels.
 */
object Dimen {
    const val labelPlaceholderSize = R.dimen.label_placeholder_size
}
