package app.payments

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import option.Option
import p00.j_2
import p00.n_2

internal object TemplateToMaybe : (Option<PaymentTemplateDto>) -> n_2<out PaymentTemplateDto> {
    /**
     * A present template goes to j_2.m, an absent one to j_2.g.
     */
    override fun invoke(it: Option<PaymentTemplateDto>): n_2<out PaymentTemplateDto> =
            it.get()?.let { dto -> j_2.m(dto) } ?: j_2.g()
}
