/*
 * Factory methods that build error handlers and mappers from the Android Context, making a new
 * instance on every call. provideServerErrorHandler is the only one that also needs the Serializer
 * and ServerEnvironment.
 */
package app.di7

import android.content.Context
import app.core.ServerEnvironment
import app.error.ActionErrorHandler
import app.error.CardErrorHandler
import app.error.DefaultErrorHandler
import app.error.ErrorMessageMapper
import app.error.InsuranceErrorHandler
import app.error.PayIdErrorHandler
import app.error.MacErrorHandler
import app.error.StatementErrorHandler
import app.serialization.Serializer
import auth.errors.ErrorMessageHandler
import auth.errors.RegistrationErrorMapper

class ServiceProvidersModule {

    fun provideErrorMessageMapper(context: Context): ErrorMessageMapper {
        return ErrorMessageMapper(context)
    }

    /**
     * The return type is inferred as CardErrorHandler, since this is the only provider here
     * without a declared return type.
     */
    fun provideCardErrorHandler(context: Context) = CardErrorHandler(context)

    fun provideDefaultErrorHandler(context: Context): DefaultErrorHandler {
        return DefaultErrorHandler(context)
    }

    /**
     * Despite the server-error name, this returns a MacErrorHandler built from the context,
     * serializer and environment.
     */
    fun provideServerErrorHandler(context: Context, serializer: Serializer, environment: ServerEnvironment): MacErrorHandler {
        return MacErrorHandler(context, serializer, environment)
    }

    fun providePayIdErrorHandler(context: Context): PayIdErrorHandler {
        return PayIdErrorHandler(context)
    }

    fun provideActionErrorHandler(context: Context): ActionErrorHandler {
        return ActionErrorHandler(context)
    }

    fun provideRegistrationErrorMapper(context: Context): RegistrationErrorMapper {
        return RegistrationErrorMapper(context)
    }

    fun provideErrorMessageHandler(context: Context): ErrorMessageHandler {
        return ErrorMessageHandler(context)
    }

    fun provideStatementErrorHandler(context: Context): StatementErrorHandler {
        return StatementErrorHandler(context)
    }

    fun provideInsuranceErrorHandler(context: Context): InsuranceErrorHandler {
        return InsuranceErrorHandler(context)
    }
}
