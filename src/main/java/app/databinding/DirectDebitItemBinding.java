package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import au.com.afg.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class DirectDebitItemBinding {
    private final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * The parameter order, with viewPager before tabLayout, differs from the field order, and bind
     * passes them in this order.
     */
    private DirectDebitItemBinding(LinearLayout root, ViewPager2 viewPager, TabLayout tabLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static DirectDebitItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_direct_debit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The pager is checked first, so if both views are missing, the pager's id is reported. id is
     * set only on a failing branch, and every path to the throw assigns it.
     */
    public static DirectDebitItemBinding bind(View rootView) {
        int id;
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, R.ViewIds.direct_debit_config_view_pager);
        if (viewPager2 != null) {
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.direct_debit_tab_layout);
            if (tabLayout != null) {
                return new DirectDebitItemBinding((LinearLayout) rootView, viewPager2, tabLayout);
            }
            id = R.ViewIds.direct_debit_tab_layout;
        } else {
            id = R.ViewIds.direct_debit_config_view_pager;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
