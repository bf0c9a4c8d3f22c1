/*
 * Serializable wrapper around a mutable list of questions, empty by default.
 */
package au.com.valrevan.repository.twoFa.model

import java.io.Serializable
import java.util.ArrayList

data class TwoFaQuestionList(var questionList: ArrayList<TwoFaQuestion> = ArrayList()) : Serializable
