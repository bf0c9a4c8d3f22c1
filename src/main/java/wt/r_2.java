/*
 * Empty Serializable class with no members.
 */
package wt;

import java.io.Serializable;

public class r_2 implements Serializable {
}
