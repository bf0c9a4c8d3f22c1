package androidx.lifecycle;

import android.view.View;

public class r0_2 {
    // Stores the owner as a tag on the view.
    public static void a(View view, p_2 owner) {
        view.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, owner);
    }
}
