/*
 * Converts a question pool DTO to the model. The base transformer builds the object, then the pool
 * is rebuilt list by list through TwoFaQuestionListMapper.
 */
package app.twofa

import au.com.valrevan.repository.twoFa.model.TwoFaQuestionPool
import com.valrevan.service.api.twofa.model.TwoFaQuestionPoolDto
import app.accounts.BaseDtoTransformer

class TwoFaQuestionPoolMapper: BaseDtoTransformer<TwoFaQuestionPool, TwoFaQuestionPoolDto>() {
    private val questionListMapper = TwoFaQuestionListMapper()

    override fun transform(twoFaQuestionPoolDto: TwoFaQuestionPoolDto): TwoFaQuestionPool {
        val twoFaQuestionPool = super.transform(twoFaQuestionPoolDto)
        // Whatever the base transform put in questionPool is replaced, and a null DTO pool throws
        // at the !! below.
        twoFaQuestionPool.questionPool = ArrayList()
        for (index in twoFaQuestionPoolDto.questionPool!!.indices.map {i -> i}) {
            twoFaQuestionPool.questionPool!!.add(questionListMapper.invoke(twoFaQuestionPoolDto.questionPool!![index]))
        }
        return twoFaQuestionPool
    }
}
