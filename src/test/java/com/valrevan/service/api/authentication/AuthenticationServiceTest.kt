/*
 * Checks two login paths of AuthenticationServiceImpl under Robolectric. The TAM mock API and the
 * channel mock API each read the mock assets through their own loader, with TamErrorConverter and
 * ErrorConverter respectively. Every method of the service is called with blockingGet, and the
 * returned token is compared with values from the assets.
 */
package com.valrevan.service.api.authentication

import android.app.Application
import app.common.StateSource
import com.valrevan.service.api.MockBackend
import com.valrevan.service.api.TamErrorConverter
import com.valrevan.service.api.TamServiceErrorHandler
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mock.MockChannelApi
import com.valrevan.service.api.mock.MockTamApi
import errors.ErrorConverter
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reactive.subject.BehaviorSubject

/**
 * Logging in over MockTamApi, with the service built as app/di8/ServiceModule.kt builds it. The
 * feature flags are all off, and the error handler (not in the build yet) passes errors on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationServiceTest {

    /**
     * isAllowed answers false for every key, and observeState emits a single false and then
     * completes.
     */
    private val flagsOff = object : StateSource {
        override fun reset() {}
        override fun isAllowed(input: String) = false
        override fun observeState(): Observable<Boolean> = Observable.just(false)
    }

    /**
     * Both getErrorMessage overloads ignore the fallback. One gives the throwable's message, or an
     * empty string when that message is null; the other gives back the key itself.
     */
    private val passOn = object : TamServiceErrorHandler {
        override fun match(throwable: MacServiceThrowable) = throwable
        override fun getErrorMessage(e: Throwable, fallback: String?) = e.message.orEmpty()
        override fun getErrorMessage(key: String, fallback: String?) = key
    }

    /**
     * The service is built for each test, because JUnit creates a new instance per test. The plain
     * strings are fixed test inputs passed in the constructor's order.
     */
    private val service = AuthenticationServiceImpl(
        "client", "install", MockBackend.analytics,
        MockTamApi(MockBackend.loader(TamErrorConverter(MockBackend.serializer, BehaviorSubject.create(), MockBackend.analytics))),
        MockChannelApi(MockBackend.loader(ErrorConverter(MockBackend.serializer, BehaviorSubject.create(), MockBackend.analytics))),
        passOn, "device", "model", flagsOff, "v4", "common_password", "patch_device_name"
    )

    @Test
    fun theMacAndPasswordRegisterTheDevice() {
        // The access token asserted here comes from the mock asset for the register call.
        assertEquals("mock-access-token-register", service.loginWithMac("12345678", "123456789", "").blockingGet().accessToken)
    }

    @Test
    fun thePinValidatesTheSession() {
        val token = service.loginWithPin("1357", "mock-refresh-token-0001", false).blockingGet()
        assertEquals("mock-access-token-validate", token.accessToken)
        // The same validation answer also carries the two-factor status, and it is checked here
        // alongside the token.
        assertEquals("registered", token.twoFaStatus)
    }
}
