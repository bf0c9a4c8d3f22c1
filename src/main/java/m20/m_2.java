/*
 * Gathers static text helpers in one class by forwarding each call, with its arguments unchanged,
 * to the same-named static method on w_2, y_2, v_2, u_2, t_2, r_2 or n_2. It holds no state and
 * adds no checks, so return values, null handling and exceptions all come from those targets.
 * Changing a signature here means keeping it in step with its target.
 */
package m20;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public final class m_2 extends y_2 {
    /**
     * Private constructor on a final class, so nothing outside can create or subclass it; every
     * member is static.
     */
    private m_2() {
    }

    /**
     * mask and marker are passed through untouched and never read here, so their meaning is set
     * entirely by the target method.
     */
    public static String A0(String text, String delimiter, String fallback, int mask, Object marker) {
        return w_2.A0(text, delimiter, fallback, mask, marker);
    }

    public static CharSequence B0(CharSequence text) {
        return w_2.B0(text);
    }

    public static CharSequence C0(CharSequence text) {
        return w_2.C0(text);
    }

    public static String D0(String text, char... chars) {
        return w_2.D0(text, chars);
    }

    /**
     * Takes a raw Collection and returns a raw kotlin.Pair, so element types are not checked at
     * compile time and callers must cast.
     */
    public static kotlin.Pair E(CharSequence text, Collection strings, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return w_2.E(text, strings, startIndex, ignoreCase, mask, marker);
    }

    /**
     * The qualified y_2 call is required. An unqualified E0(text) inside this class would resolve
     * to this method, which hides the inherited one, and recurse until StackOverflowError. The
     * same holds for F0, G0, H0 and I0.
     */
    public static char E0(CharSequence text) {
        return y_2.E0(text);
    }

    public static Character F0(CharSequence text) {
        return y_2.F0(text);
    }

    public static char G0(CharSequence text) {
        return y_2.G0(text);
    }

    public static String H0(String text, int count) {
        return y_2.H0(text, count);
    }

    public static int I(CharSequence text, String search, int startIndex, boolean ignoreCase) {
        return w_2.I(text, search, startIndex, ignoreCase);
    }

    public static String I0(String text, int count) {
        return y_2.I0(text, count);
    }

    public static int M(CharSequence text, String search, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return w_2.M(text, search, startIndex, ignoreCase, mask, marker);
    }

    public static int Q(CharSequence text, char search, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return w_2.Q(text, search, startIndex, ignoreCase, mask, marker);
    }

    public static int R(CharSequence text, String search, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return w_2.R(text, search, startIndex, ignoreCase, mask, marker);
    }

    public static String Y(String text, CharSequence affix) {
        return w_2.Y(text, affix);
    }

    public static CharSequence Z(CharSequence text, CharSequence affix) {
        return w_2.Z(text, affix);
    }

    /**
     * Declares IOException, so callers must handle it; any such exception from n_2.a reaches them
     * unchanged.
     */
    public static void a(Appendable appendable, Object element, kotlin.jvm.functions.Function1 transform) throws IOException {
        n_2.a(appendable, element, transform);
    }

    public static String a0(String text, CharSequence affix) {
        return w_2.a0(text, affix);
    }

    public static StringBuilder b(StringBuilder builder) {
        return r_2.b(builder);
    }

    /**
     * c and d forward to t_2, while e and g forward to u_2. All four return boxed types, so
     * callers should allow for null before unboxing.
     */
    public static BigDecimal c(String text) {
        return t_2.c(text);
    }

    public static Double d(String text) {
        return t_2.d(text);
    }

    public static Integer e(String text) {
        return u_2.e(text);
    }

    public static Long g(String text) {
        return u_2.g(text);
    }

    /**
     * g0 and h0 differ only in delimiter type, char[] or String[], and both return a raw List.
     */
    public static List g0(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return w_2.g0(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static List h0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return w_2.h0(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static String i(String text) {
        return v_2.i(text);
    }

    /**
     * Takes the same parameters as h0 but returns a raw kotlin.sequences.Sequence instead of a
     * List.
     */
    public static kotlin.sequences.Sequence j0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return w_2.j0(text, delimiters, ignoreCase, limit, mask, marker);
    }

    /**
     * k, n and v take the same three arguments and forward to v_2; m, o and w are their variants
     * with mask and marker.
     */
    public static int k(String text, String other, boolean ignoreCase) {
        return v_2.k(text, other, ignoreCase);
    }

    public static boolean m(String text, String other, boolean ignoreCase, int mask, Object marker) {
        return v_2.m(text, other, ignoreCase, mask, marker);
    }

    public static boolean m0(CharSequence text, char character, boolean ignoreCase, int mask, Object marker) {
        return w_2.m0(text, character, ignoreCase, mask, marker);
    }

    public static boolean n(String text, String other, boolean ignoreCase) {
        return v_2.n(text, other, ignoreCase);
    }

    public static boolean o(String text, String other, boolean ignoreCase, int mask, Object marker) {
        return v_2.o(text, other, ignoreCase, mask, marker);
    }

    public static boolean p(CharSequence text) {
        return v_2.p(text);
    }

    /**
     * The only three-argument method in this group. A0, q0, u0 and y0 take the same first three
     * arguments plus mask and marker.
     */
    public static String p0(String text, String delimiter, String fallback) {
        return w_2.p0(text, delimiter, fallback);
    }

    public static String q0(String text, String delimiter, String fallback, int mask, Object marker) {
        return w_2.q0(text, delimiter, fallback, mask, marker);
    }

    /**
     * s and u share one signature, and both forward all six arguments to v_2.
     */
    public static String s(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return v_2.s(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    /**
     * t0 and x0 take a char delimiter, whereas A0, p0, q0, u0 and y0 take a String one.
     */
    public static String t0(String text, char delimiter, String fallback, int mask, Object marker) {
        return w_2.t0(text, delimiter, fallback, mask, marker);
    }

    public static String u(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return v_2.u(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    public static String u0(String text, String delimiter, String fallback, int mask, Object marker) {
        return w_2.u0(text, delimiter, fallback, mask, marker);
    }

    public static boolean v(String text, String other, boolean ignoreCase) {
        return v_2.v(text, other, ignoreCase);
    }

    public static boolean w(String text, String other, boolean ignoreCase, int mask, Object marker) {
        return v_2.w(text, other, ignoreCase, mask, marker);
    }

    public static String x0(String text, char delimiter, String fallback, int mask, Object marker) {
        return w_2.x0(text, delimiter, fallback, mask, marker);
    }

    /**
     * y and z both forward to w_2; z adds mask and marker.
     */
    public static boolean y(CharSequence text, CharSequence other, boolean ignoreCase) {
        return w_2.y(text, other, ignoreCase);
    }

    public static String y0(String text, String delimiter, String fallback, int mask, Object marker) {
        return w_2.y0(text, delimiter, fallback, mask, marker);
    }

    public static boolean z(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return w_2.z(text, other, ignoreCase, mask, marker);
    }
}
