/*
 * Holds one conversion's source country, target country and exchange rate, and combines them with
 * the injected schedulers, travel data source and analytics to build a CurrencyConverterPresenter.
 */
package app.mirizo

import analytics.AnalyticsTracker
import app.travel.TravelDataSource
import au.com.valrevan.repository.quickaction.model.Country
import currency.converter.CurrencyConverterPresenter
import currency.converter.CurrencyConverterPresenterImpl
import java.math.BigDecimal
import io.reactivex.Scheduler

/**
 * These values are fixed for the module's lifetime, so a different country pair or rate needs a
 * new module instance.
 */
class MiriZoModule(
        private val countryFrom: Country,
        private val countryTo: Country,
        private val exchangeRate: BigDecimal
) {

    /**
     * Each call builds a new presenter that shares the same countries and rate.
     */
    fun createCalculatorPresenter(schedulerUi: Scheduler,
                                  schedulerIo: Scheduler,
                                  travelModeRepository: TravelDataSource,
                                  analytics: AnalyticsTracker
    ) : CurrencyConverterPresenter {
        // The UI scheduler is passed before the IO scheduler. Swapping them would still compile,
        // because both are Scheduler.
        return CurrencyConverterPresenterImpl(countryFrom, countryTo, exchangeRate, schedulerUi, schedulerIo, travelModeRepository, analytics)
    }
}
