package account.search;

public class CategoryFilter {

    private TokenMatcher matcher;

    public CategoryFilter(TokenMatcher matcher) {
        this.matcher = matcher;
    }

    /**
     * returns true if every token of the filter matches a word of the category and sub category, in any order.
     */
    public boolean matches(String category, String subCategory, String filter) {

        // Nulls are rejected here, whereas TokenMatcher on its own returns false for a null text.
        if(category == null) {
            throw new IllegalArgumentException("category can not be null");
        }

        if(subCategory == null) {
            throw new IllegalArgumentException("subCategory can not be null");
        }

        if(filter == null) {
            throw new IllegalArgumentException("filter can not be null");
        }

        // Joining the two names with a space lets a filter token match words from either one. For
        // example, "Food Dining" matches the filter "din fo" under StartsWithFilter.
        String text = category + " " + subCategory;

        return matcher.matches(text, filter);
    }
}
