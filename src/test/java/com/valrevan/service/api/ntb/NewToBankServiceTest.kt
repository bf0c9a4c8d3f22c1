/*
 * Checks five new-to-bank calls under Robolectric. The new-to-bank and production mock APIs share
 * one loader built with TamErrorConverter, and each test reads its answer with blockingGet. Each
 * assertion picks a single named entry out of the mock asset's answer.
 */
package com.valrevan.service.api.ntb

import android.app.Application
import com.valrevan.service.api.MockBackend
import com.valrevan.service.api.TamErrorConverter
import com.valrevan.service.api.bos.model.BosEntitySearchPayLoadDto
import com.valrevan.service.api.bos.model.ReferenceDataPayLoadDto
import com.valrevan.service.api.bos.model.ReferenceDataRequestDto
import com.valrevan.service.api.mock.MockNewToBankApi
import com.valrevan.service.api.mock.MockProductionApi
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reactive.subject.BehaviorSubject

/**
 * The new-to-bank calls over the mock backend, with the service built as app/di8/ServiceModule.kt
 * builds it. The new-to-bank error converter that ApiModule names is not in the tree; no answer here
 * reaches a converter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewToBankServiceTest {

    /**
     * This instance-level loader is rebuilt for each test, since JUnit makes a new instance per
     * test.
     */
    private val loader = MockBackend.loader(TamErrorConverter(MockBackend.serializer, BehaviorSubject.create(), MockBackend.analytics))
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The plain strings are fixed test inputs passed in the constructor's order.
     */
    private val service = NewToBankServiceImpl(
        MockNewToBankApi(loader, AutoValueRandomiser(), context), MockProductionApi(loader, AutoValueRandomiser(), context),
        "client", "install", "device", "model", MockBackend.analytics
    )

    @Test
    fun anApplicationStartsFromTheNamedReferenceList() {
        // The request names a single list, countries, and passes null as the second field of the
        // payload.
        val countries = service.getReferenceData(ReferenceDataRequestDto(listOf(ReferenceDataPayLoadDto("countries", null)))).blockingGet()
        // single() fails unless exactly one list comes back.
        val list = countries.referenceDataList!!.single()
        assertEquals("countries", list.listName)
        // first with a predicate throws NoSuchElementException if no item has the code AU.
        assertEquals("Australia", list.listItems!!.first { it.code == "AU" }.displayName)
    }

    @Test
    fun aSavedApplicationIsListedForResuming() {
        // The application is picked by its id, so other saved applications in the asset do not
        // affect this test.
        val application = service.getApplications().blockingGet().applications!!.first { it.id == "NTB-APP-0001" }
        assertEquals(NtbApplicationResponseDto.Status.STATUS_DRAFT, application.status)
    }

    @Test
    fun aBusinessSearchFindsTheRegisteredEntities() {
        val found = service.searchBusinessEntities(BosEntitySearchPayLoadDto(search = "Morgan")).blockingGet()
        // The names are compared as an ordered list, so both which matches come back and their
        // order matter.
        assertEquals(listOf("Morgan Consulting Pty Ltd", "Morgan Design Studio"), found.data!!.matches!!.map { it.entityName })
    }

    @Test
    fun aTermDepositProductComesWithItsLimits() {
        val product = service.getTermDepositProduct("TD001MBLTDA001", "header").blockingGet()
        // The constraint value is a string, so "5000" must match exactly; for example, "5000.00"
        // would fail.
        assertEquals("5000", product.data.constraints!!.first { it.constraintType == "MIN_BALANCE" }.additionalValue)
    }

    @Test
    fun anOffsetCanBeOpenedAgainstAnEligibleHomeLoan() {
        // single() requires the product to list exactly one eligible account.
        val account = service.getEligibleAccounts("OF001MBLOFF001").blockingGet().eligibleAccounts!!.single()
        assertEquals("RES-BNK00004", account.resourceId)
        assertEquals(true, account.isEligible)
    }
}
