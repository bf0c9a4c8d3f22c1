package app.callbacks2

/**
 * Callback for date selection
 */
interface DateCallback {

    /**
     * When a date is selected
     *
     * @param dateMillis selected date
     */
    fun onDateSelected(dateMillis: Long?)

    /**
     * When date is cleared
     */
    fun onDateCleared()
}
