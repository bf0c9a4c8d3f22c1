/*
 * Steps of the term deposit application flow, each tagged with an integer code; NOT_FOUND marks a
 * step that could not be worked out.
 */
package app.termdeposit.flow

import flow.Step2
import java.io.Serializable

enum class FlowStep(private val code: Int) : Step2, Serializable {
    NOT_FOUND(-1),

    APPLICATION_START(0),

    LOAD_OR_INIT_APPLICATION(1),

    EXPLORE_OPTIONS(5),

    SELECT_ACCOUNT(10),

    TAX_DETAILS(15),

    INTEREST_AND_MATURITY(20),

    OPEN_ACCOUNT(200),

    APPLICATION_PENDING(220),

    OPEN_DASHBOARD(230),

    APPLICATION_FINISHED(300);
}
