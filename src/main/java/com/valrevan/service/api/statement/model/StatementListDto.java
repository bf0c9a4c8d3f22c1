/*
 * Gives Gson a concrete class for a JSON array of statements, with the element type taken from the
 * ArrayList supertype.
 */
package com.valrevan.service.api.statement.model;

import java.util.ArrayList;

public class StatementListDto extends ArrayList<StatementDto> {
}
