package au.com.valrevan.util;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Good for animating RecyclerView.ViewHolder.
 */
public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only the add and remove animations must be supplied by subclasses; the pre-animation hooks
     * default to doing nothing.
     */
    public AnimateViewHolder(View v){
        super(v);
    }

    /**
     * Pre-add animation method.
     */
    public void preAnimateAddImpl(){}

    /**
     * Animation method for add ViewHolder
     */
    public abstract void animateAddImpl(ViewPropertyAnimatorListener listener);

    /**
     * Pre-remove animation method.
     */
    public void preAnimateRemoveImpl(){}

    /**
     * Animation method for removing the ViewHolder.
     */
    public abstract void animateRemoveImpl(ViewPropertyAnimatorListener listener);
}
