package label

/**
 * A list row that can show or hide the icon beside its label.
 */
interface IconLabelAware {
    fun showLabelIcon(show: Boolean)
}
