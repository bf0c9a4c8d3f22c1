package app.payments

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import option.Option
import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal object TemplateToMaybe : (Option<PaymentTemplateDto>) -> MaybeSource<out PaymentTemplateDto> {
    /**
     * A present template goes to Maybe.m, an absent one to Maybe.g.
     */
    override fun invoke(it: Option<PaymentTemplateDto>): MaybeSource<out PaymentTemplateDto> =
            it.get()?.let { dto -> Maybe.just(dto) } ?: Maybe.empty()
}
