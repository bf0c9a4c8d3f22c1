/*
 * Declares an empty abstract base type whose subclasses are Serializable.
 */
package wt;

import java.io.Serializable;

public abstract class b_2 implements Serializable {
}
