/*
 * Runs five channel services against the mock backend under Robolectric and checks each answer
 * against values held in the mock assets. Every test builds its own MockChannelApi through api(),
 * over a loader that carries this instance's ErrorConverter and the silent analytics tracker from
 * MockBackend. Each call is made synchronously with blockingFirst, blockingGet or a test observer.
 * The last test follows an error asset up to the caller, where it arrives as a
 * BusinessMacServiceThrowable carrying the HTTP status and the server's error list.
 */
package com.valrevan.service.api

import android.app.Application
import com.valrevan.service.api.account.AccountsServiceImpl
import com.valrevan.service.api.cdr.CdrServiceImpl
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import com.valrevan.service.api.cdr.model.DisclosureOption
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.mock.MockChannelApi
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.payment.PaymentServiceImpl
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.transaction.TransactionServiceImpl
import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.wealth.WealthServiceImpl
import errors.ErrorConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reactive.subject.BehaviorSubject

/**
 * The channel-services calls over MockChannelApi, built as app/di/factories/ApiModule.kt builds it,
 * with each service built as app/di8/ServiceModule.kt builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelServicesTest {

    private val analytics = MockBackend.analytics
    /**
     * The converter gets a new, empty BehaviorSubject that no test here reads. JUnit makes a fresh
     * class instance for each test, so no two tests share a converter.
     */
    private val errorConverter = ErrorConverter(MockBackend.serializer, BehaviorSubject.create(), analytics)

    /**
     * Calling this once per test gives each test its own API over the same assets.
     * RuntimeEnvironment.getApplication only works inside the Robolectric runner.
     */
    private fun api() = MockChannelApi(MockBackend.loader(errorConverter), AutoValueRandomiser(), RuntimeEnvironment.getApplication())

    @Test
    fun theDashboardListsOnlyTheAskedProductTypes() {
        // blockingFirst waits for the first emission only. The !! on data fails the test with a
        // NullPointerException if that emission has no data.
        val accounts = AccountsServiceImpl(api(), analytics, false)
            .getAccounts(listOf("transaction", "savings"), emptyList()).blockingFirst().data!!
        // List equality checks order as well as contents, so a reordered answer fails this
        // assertion.
        assertEquals(listOf("BNK00001", "BNK00002"), accounts.map { it.id })
    }

    @Test
    fun aPaymentRequestAnswersWithItsReceipt() {
        // The receipt number comes from the mock asset. The request's fields are left at their
        // defaults and the first argument is null.
        val payment = PaymentServiceImpl(api(), analytics).postPaymentRequest(null, PaymentRequestDto()).blockingGet().data!!
        assertEquals("R2612160002", payment.receiptNumber)
    }

    @Test
    fun pastTransactionsCarryThePageLimit() {
        val page = TransactionServiceImpl(api(), analytics, MockBackend.serializer)
            .getPastTransactions("BNK00001", "transaction", OffsetPagination(limit = 15)).blockingGet()
        // The limit of 15 passed in OffsetPagination is expected to come back on the page.
        assertEquals(15, page.limit)
        // first() throws NoSuchElementException if the page holds no transactions.
        assertEquals("TXN20261201", page.transactionList.first().id)
    }

    @Test
    fun aWealthAccountShowsItsFirstInsurer() {
        val insurance = WealthServiceImpl(api(), analytics).getWealthDetailsInsurance("WASD00001").blockingGet()
        assertEquals("Harbour Life Insurance", insurance.partner)
    }

    @Test
    fun anErrorAssetAnswersWithItsStatusAndMessage() {
        val error = CdrServiceImpl(api(), analytics)
            .updateAccountCdrDisclosure("RES-BNK00001", CdrDisclosureOption(DisclosureOption.NOT_APPLICABLE))
            .test().errors().single() as BusinessMacServiceThrowable
        assertEquals(400, error.httpStatusCode)
        // The second single() requires the error list to hold exactly one entry.
        assertEquals("This disclosure option can't be chosen for this account.", (error.macError as ErrorResponse).errorsList!!.single().message)
    }
}
