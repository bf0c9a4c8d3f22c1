/*
 * Copies the question text, number and answer from a question DTO into a new model object.
 */
package app.twofa

import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import com.valrevan.service.api.twofa.model.TwoFaQuestionDto

class TwoFaQuestionMapper {

    fun invoke(twoFaQuestionDto: TwoFaQuestionDto): TwoFaQuestion {
        val twofaQuestion = TwoFaQuestion()
        twofaQuestion.question = twoFaQuestionDto.question
        twofaQuestion.questionNumber = twoFaQuestionDto.questionNumber
        twofaQuestion.answer = twoFaQuestionDto.answer
        return twofaQuestion
    }
}
