/*
 * Lowercases text and filter with the default locale, splits both on single spaces, and reports
 * whether each distinct non-empty filter word is matched by some text word through the subclass's
 * matchToken.
 */
package account.search;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class TokenMatcher {
    String separator = " ";

    public boolean matches(String text, String filter) {

        if(filter == null) {
            throw new IllegalArgumentException("startsWith can not be null");
        }

        if(text == null) {
            return false;
        }

        filter = filter.toLowerCase(Locale.getDefault());
        // Runs of spaces yield empty tokens here; matchAll skips empty filter tokens, so a filter
        // of "" or only spaces matches any non-null text.
        String[] matches = filter.split(separator);


        text = text.toLowerCase(Locale.getDefault());
        String[] descriptionparts = text.split(separator);

        return matchAll(descriptionparts, matches);
    }

    /**
     * returns true if every non-empty filter token matches at least one text token, in any order.
     */
    public boolean matchAll(String[] text, String[] filter) {
        // Keyed by filter word, so duplicates collapse: for the filter "ab ab", a single matching
        // text word is enough.
        Map<String,Boolean> tracker = new HashMap<>();

        for(int f=0;f<filter.length;f++) {
            if(!filter[f].isEmpty()) {
                tracker.put(filter[f], false);
            }
        }

        for(int t=0;t<text.length;t++) {
            String textToken = text[t];
            for(int m=0;m<filter.length;m++) {
                String filterToken = filter[m];
                if (filterToken != null && filterToken.length() > 0 && matchToken(textToken, filterToken)) {
                    tracker.put(filterToken,true);
                }
            }
        }

        return !tracker.values().contains(false);
    }

    protected abstract boolean matchToken(String text,String filter);

}
