/*
 * Wraps loaded stats in an Option via option(), as a reusable mapping function.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.stats.model.Stats
import option.Option
import option.option

internal object TransactionSummaryMapper : (Stats) -> Option<Stats> {
    override fun invoke(it: Stats): Option<Stats> = option(it)
}
