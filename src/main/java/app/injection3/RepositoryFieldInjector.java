/*
 * Stores a TimeSource in a ClosureSuccessFragment's kronosRepository field, assigned as given.
 */
package app.injection3;

import app.time.TimeSource;

public final class RepositoryFieldInjector {
    public static void injectKronosRepository(ClosureSuccessFragment fragment, TimeSource timeSource) {
        fragment.kronosRepository = timeSource;
    }
}
