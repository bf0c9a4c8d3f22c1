/*
 * Copies term days, start date, formatted term, maturity date, rollover days and formatted
 * rollover term from a TermDto into a new Term, one setter per field, with no conversion or
 * validation.
 */
package app.mapping;

import au.com.valrevan.repository.accounts.model.Term;

import com.valrevan.service.api.account.model.TermDto;

public class TermMapper {

    public Term toTerm(TermDto dto) {
        Term term = new Term();
        term.setTermDays(dto.termDays);
        term.setStartDate(dto.startDate);
        term.setRollOverTermFormatted(dto.rollOverTermFormatted);
        term.setTermFormatted(dto.termFormatted);
        term.setMaturityDate(dto.maturityDate);
        term.setRollOverTermDays(dto.rollOverTermDays);
        return term;
    }
}
