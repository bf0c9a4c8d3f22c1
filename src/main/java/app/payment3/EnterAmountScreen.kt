/*
 * Declares the EnterAmount analytics timing screen as an AnalyticsTiming subclass.
 */
package app.payment3

import analytics.AnalyticsTiming

class EnterAmountScreen : AnalyticsTiming("EnterAmount")
