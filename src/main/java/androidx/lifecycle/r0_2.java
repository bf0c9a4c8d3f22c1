package androidx.lifecycle;

import android.view.View;

public class r0_2 {
    // Stores the owner as a tag on the view.
    public static void a(View view, p_2 owner) {
        view.setTag(k0.a_2.a, owner);
    }
}
