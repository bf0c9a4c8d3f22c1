/*
 * Observer interface with six callbacks, and each one receives the owner.
 */
package androidx.lifecycle;

interface f_2 extends o_2 {
    void D1(p_2 owner);

    void T1(p_2 owner);

    void W(p_2 owner);

    void Y0(p_2 owner);

    void g2(p_2 owner);

    void n0(p_2 owner);
}
