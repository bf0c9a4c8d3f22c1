/*
 * Matches a text word when it begins with the filter word.
 */
package account.search;

public class StartsWithFilter extends TokenMatcher {
    @Override
    protected boolean matchToken(String token,String match) {
        return token.startsWith(match);
    }

}
