/*
 * Converts a DTO question list into a model list by mapping each question, in order, with
 * TwoFaQuestionMapper.
 */
package app.twofa

import au.com.valrevan.repository.twoFa.model.TwoFaQuestionList
import com.valrevan.service.api.twofa.model.TwoFaQuestionListDto

class TwoFaQuestionListMapper {
    private val questionMapper = TwoFaQuestionMapper()

    fun invoke(twoFaQuestionListDto: TwoFaQuestionListDto): TwoFaQuestionList {
        val twoFaQuestionList = TwoFaQuestionList()
        twoFaQuestionList.questionList = ArrayList()
        // questionList must be non-null or !! throws NullPointerException; an empty list gives an
        // empty model list.
        for (index in twoFaQuestionListDto.questionList!!.indices.map {i -> i}) {
            twoFaQuestionList.questionList!!.add(questionMapper.invoke(twoFaQuestionListDto.questionList!![index]))
        }
        return twoFaQuestionList
    }
}
