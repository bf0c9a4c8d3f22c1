/*
 * One method returning the current time as a long; units are left unspecified here.
 */
package time;

public interface Clock {
    long now();
}
