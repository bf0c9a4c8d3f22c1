/*
 * Turns a statement list wrapper into a StatementList: the base transform builds the list, then
 * each DTO is mapped and appended in order.
 */
package statement.mapping;

import au.com.valrevan.repository.statement.model.StatementList;

import com.valrevan.service.api.statement.model.StatementDto;
import com.valrevan.service.api.statement.model.StatementListDtoWrapper;

import app.accounts.BaseDtoTransformer;

import teldalia.MessageWalletException;

/**
 * Statement mapper for List DTO
 *
 */

public class StatementListMapper extends BaseDtoTransformer<StatementList, StatementListDtoWrapper> {

    /**
     * One mapper instance serves every convert call.
     */
    StatementMapper mapper = new StatementMapper();

    public StatementList convert(StatementListDtoWrapper dtoWrapper) throws MessageWalletException {

        StatementList statementList = super.transform(dtoWrapper);

        // A null DTO list leaves the base result unchanged instead of failing.
        if(dtoWrapper.getStatementListDtos() != null){
            for (int i = 0; i < dtoWrapper.getStatementListDtos().size(); i++) {
                StatementDto statementDto = dtoWrapper.getStatementListDtos().get(i);
                statementList.add(mapper.toStatement(statementDto));
            }
        }

        return statementList;
    }
}
