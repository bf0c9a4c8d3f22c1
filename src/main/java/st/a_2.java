package st;

import java.util.Arrays;

/**
 * Lookup tables and escaping helper for JSON content.
 */
public final class a_2
{
    /**
     * Uppercase hex digits; index n gives the digit for value n, e.g. 11 gives 'B'.
     */
    private final static char[] a = "0123456789ABCDEF".toCharArray();

    private final static byte[] b;
    static {
        final int len = a.length;
        b = new byte[len];
        for (int i = 0; i < len; ++i) {
            b[i] = (byte) a[i];
        }
    }

    /**
     * Lookup table used for determining which input characters
     * need special handling when contained in text segment.
     */
    private final static int[] c;
    static {
        final int[] table = new int[256];
        // Control chars need generic escape sequence
        for (int i = 0; i < 32; ++i) {
            table[i] = -1;
        }
        // Others have explicit shorter sequences
        table['"'] = 1;
        table['\\'] = 1;

        c = table;
    }

    /**
     * Copy of {@link #c} in which bytes 128-255 hold the length of the UTF-8
     * sequence they start, or -1 if they cannot start one.
     */
    private final static int[] d;
    static {
        final int[] table = new int[c.length];
        System.arraycopy(c, 0, table, 0, c.length);
        for (int i = 128; i < 256; ++i) {
            int code;
            // Lead byte patterns: 110xxxxx gives 2, 1110xxxx gives 3, 11110xxx gives 4; e.g. 0xC3
            // masked by 0xE0 is 0xC0, giving 2.
            if ((i & 0xE0) == 0xC0) {
                code = 2;
            } else if ((i & 0xF0) == 0xE0) {
                code = 3;
            } else if ((i & 0xF8) == 0xF0) {
                code = 4;
            } else {
                // Continuation bytes 0x80 to 0xBF and 0xF8 to 0xFF cannot start a sequence.
                code = -1;
            }
            table[i] = code;
        }
        d = table;
    }

    /**
     * Lookup table for the first 128 Unicode characters (7-bit ascii)
     * range. For actual hex digits, contains corresponding value;
     * for others -1.
     */
    private final static int[] j;
    
    static {
        final int[] buf = new int[128];
        Arrays.fill(buf, -1);
        for (int i = 0; i < 10; ++i) {
            // Digits map to their value and letters to 10 to 15 in either case, e.g. 'c' and 'C'
            // both give 12.
            buf['0'+i] = i;
        }
        for (int i = 0; i < 6; ++i) {
            buf['a'+i] = 10+i;
            buf['A'+i] = 10+i;
        }
        j = buf;
    }

    /**
     * Lookup table for characters allowed in unquoted names;
     * 0 if allowed, -1 if not.
     */
    private final static int[] e;
    static {
        final int[] table = new int[256];
        int max = table.length;
        Arrays.fill(table, -1);
        // Starting at 33 keeps all control characters and space at -1 whatever
        // isJavaIdentifierPart says.
        for (int i = 33; i < max; ++i) {
            if (Character.isJavaIdentifierPart((char) i)) {
                table[i] = 0;
            }
        }
        table['@'] = 0;
        table['#'] = 0;
        table['*'] = 0;
        table['-'] = 0;
        table['+'] = 0;

        e = table;
    }

    private final static int[] f;
    static {
        final int[] table = new int[256];
        System.arraycopy(e, 0, table, 0, 256);
        Arrays.fill(table, 128, 128, 0);
        f = table;
    }

    /**
     * Table for value characters: control characters are -1 except tab,
     * line feed and carriage return.
     */
    private final static int[] g;
    static {
        final int[] table = new int[256];
        // Codes 32 to 127 stay 0, so printable ASCII is plain; bytes 128 to 255 take their UTF-8
        // lead lengths from d.
        System.arraycopy(d, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        // Tab is ok
        table['\t'] = 0;
        table['\n'] = 10;
        table['\r'] = 13;

        // and asterisk
        table['*'] = 42;

        g = table;
    }

    /**
     * Table for white space handling: space and tab are 1; line feed,
     * carriage return, slash and hash map to themselves.
     */
    private final static int[] h;
    static {
        final int[] table = new int[256];
        // Printable ASCII other than those listed stays 0; high bytes use the UTF-8 lengths from
        // d.
        System.arraycopy(d, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        table[' '] = 1;
        table['\t'] = 1;
        table['\n'] = 10;
        table['\r'] = 13;
        table['/'] = '/';
        table['#'] = '#';

        h = table;
    }

    private final static int[] i = new int[128];
    static {
        final int[] table = i;
        // Control chars need generic escape sequence
        for (int ch = 0; ch < 32; ++ch) {
            table[ch] = -1;
        }
        table['"'] = '"';
        table['\\'] = '\\';
        table[0x08] = 'b';
        table['\t'] = 't';
        table[0x0C] = 'f';
        table['\n'] = 'n';
        table['\r'] = 'r';
    }

    /**
     * Appends content to sb with JSON string escaping; the surrounding quotes are not added.
     */
    public static void a(StringBuilder sb, String content)
    {
        final int[] escCodes = i;
        final int escLen = escCodes.length;
        for (int idx = 0, len = content.length(); idx < len; ++idx) {
            char c = content.charAt(idx);
            // Characters from 128 upward are never escaped and are appended unchanged.
            if (c >= escLen || escCodes[c] == 0) {
                sb.append(c);
                continue;
            }
            sb.append('\\');
            int escCode = escCodes[c];
            if (escCode < 0) { // generic quoting (hex value)
                sb.append('u');
                sb.append('0');
                sb.append('0');
                sb.append(a[c >> 4]);
                sb.append(a[c & 0xF]);
            } else { // short named escape
                sb.append((char) escCode);
            }
        }
    }
}
