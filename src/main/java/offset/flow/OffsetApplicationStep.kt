/*
 * Lists the offset application steps, each with a private integer code, including NOT_FOUND (-1),
 * which the navigator returns when it cannot resolve a step.
 */
package offset.flow

import flow.Step2
import java.io.Serializable

enum class OffsetApplicationStep(private val code: Int): Step2, Serializable {
    NOT_FOUND(-1),
    APPLICATION_START(0),
    LOAD_OR_INIT_APPLICATION(1),
    PRODUCT_DETAILS(5),
    SELECT_ACCOUNT(10),
    JOINT_APPLICANT_CONFIRM_APPLICATION(13),
    SELECT_ACCOUNT_HOLDER(15),
    SELECT_DEBIT_CARD(20),
    SOURCE_OF_WEALTH(30),
    SOURCE_OF_FUND(40),
    PURPOSE_OF_ACCOUNT(50),
    OPEN_ACCOUNT(200),
    APPLICATION_SUCCESS(220),
    OPEN_DASHBOARD(230),
    APPLICATION_FINISHED(300)
}
