/*
 * Checks the MFA payment details under Robolectric, with the channel, new-to-bank and production
 * mock APIs all reading the assets through a single loader. The call is made with blockingGet.
 */
package com.valrevan.service.api.mfa

import android.app.Application
import com.valrevan.service.api.MockBackend
import com.valrevan.service.api.mock.MockChannelApi
import com.valrevan.service.api.mock.MockNewToBankApi
import com.valrevan.service.api.mock.MockProductionApi
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import errors.ErrorConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reactive.subject.BehaviorSubject
import java.math.BigDecimal

/**
 * The MFA service over the mock backend, built as app/di8/ServiceModule.kt builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MfaServiceTest {

    @Test
    fun aPendingPaymentShowsWhatIsToBeApproved() {
        val context = RuntimeEnvironment.getApplication()
        val loader = MockBackend.loader(ErrorConverter(MockBackend.serializer, BehaviorSubject.create(), MockBackend.analytics))
        // All three mock APIs share the same loader and application context, each with its own
        // randomiser.
        val service = MfaServiceImpl(
            MockChannelApi(loader, AutoValueRandomiser(), context), MockNewToBankApi(loader, AutoValueRandomiser(), context),
            MockProductionApi(loader, AutoValueRandomiser(), context), MockBackend.analytics
        )
        val details = service.getMfaPaymentDetails("ACT-0001").blockingGet()
        assertEquals(Status.PENDING, details.status)
        assertEquals("Sam Carter", details.data.toAccountName)
        // compareTo ignores scale, so 120 and 120.00 both give 0 here, whereas equals would reject
        // 120.00 against 120.
        assertEquals(0, BigDecimal("120").compareTo(details.data.amount))
    }
}
