/*
 * Inflates or wraps the direct debit content layout and looks up its two required children,
 * failing with a NullPointerException that names the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for direct_debit_content: a LinearLayout root with the subtitle and the direct debit
 * list.
 */
public final class DirectDebitContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView directDebitList;

  @NonNull
  public final TextView subtitle;

  private DirectDebitContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView directDebitList, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.directDebitList = directDebitList;
    this.subtitle = subtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters; adding the
    // view afterwards serves both cases, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.direct_debit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitContentBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked first, then the subtitle; id is updated before each lookup, so the
    // message after a break names the missing one.
    missingId: {
      id = R.id.direct_debit_list;
      RecyclerView directDebitList = ViewBindings.findChildViewById(rootView, id);
      if (directDebitList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new DirectDebitContentBinding((LinearLayout) rootView, directDebitList, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
