/*
 * Declares getters for a default view model factory and default creation extras.
 */
package androidx.lifecycle;

public interface h_2 {
    m0_2.b_2 getDefaultViewModelProviderFactory();

    l0.a_2 getDefaultViewModelCreationExtras();
}
