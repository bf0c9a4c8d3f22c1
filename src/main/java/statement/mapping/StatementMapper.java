/*
 * Maps a statement DTO onto a Statement. It chooses between two field names for the id and for
 * each date, and derives a billing period label from the date span.
 */
package statement.mapping;

import au.com.valrevan.repository.statement.model.Statement;

import com.valrevan.service.api.statement.model.StatementDto;

import app.util.FormatUtils;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

/**
 * Maps StatementDto to Statement POJO.
 *
 */

public class StatementMapper {

    /**
     * Thresholds are inclusive day counts from FormatUtils.dateDifference: 30 gives Monthly, 90
     * Quarterly, 184 Half yearly, 366 Yearly and 400 a dash; any difference of 31 or less, a
     * negative one included, gives Monthly.
     */
    protected String billingPeriod(String fromDate, String toDate) {

        int dateDiff = FormatUtils.dateDifference(fromDate, toDate, TimeUnit.DAYS);

        if(dateDiff <= 31) return "Monthly";
        else if(dateDiff <= 92) return "Quarterly";
        else if(dateDiff <= 184) return "Half yearly";
        else if(dateDiff <= 366) return "Yearly";
        else return "-";
    }

    public Statement toStatement(StatementDto dto) {

        // statementId wins when present, otherwise id is used; the from and to dates below follow
        // the same rule with startDate and endDate.
        Statement statement = new Statement(dto.statementId != null ? dto.statementId : dto.id);

        Timber.d("created new Statement with dto.statementId = " + dto.statementId + ", dto.id = " + dto.id + ", dto.billingCycle = " + dto.billingCycle);

        statement.setAccountId(dto.accountId);
        statement.setMonth(dto.month);
        statement.setBillingCycle(dto.billingCycle);
        statement.setOpeningBalance(dto.openingBalance);
        statement.setClosingBalance(dto.closingBalance);
        statement.setMinimumPayment(dto.minimumPayment);
        statement.setPaymentsMade(dto.paymentsMade);
        statement.setPurchases(dto.purchases);
        statement.setCashAdvances(dto.cashAdvances);
        statement.setCredits(dto.credits);
        statement.setPaymentDueDate(dto.paymentDueDate);
        statement.setBillingDate(dto.billingDate);
        statement.setStatementAvailable(dto.statementAvailable);
        statement.setStatementFromDate(dto.statementFromDate != null ? dto.statementFromDate : dto.startDate);
        statement.setStatementToDate(dto.statementToDate != null ? dto.statementToDate : dto.endDate);

        // The label is set only when both dates exist, so a statement missing either date keeps no
        // billing period.
        if (statement.getStatementFromDate() != null && statement.getStatementToDate() != null) {
            statement.setBillingPeriod(billingPeriod(statement.getStatementFromDate(), statement.getStatementToDate()));
        }

        return statement;
    }
 }
