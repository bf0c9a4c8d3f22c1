/*
 * Observer interface with one callback that receives a source owner and an event.
 */
package androidx.lifecycle;

public interface l_2 extends o_2 {
    void t0(p_2 source, i_2.b_2 event);
}
