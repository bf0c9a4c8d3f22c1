/*
 * Base RecyclerView holder for BaseItem types whose item view is inflated from a layout resource
 * inside the parent container.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.valrevan.telrario.item.BaseItem;

public abstract class BaseViewHolder<T extends BaseItem> extends RecyclerView.ViewHolder {

  public BaseViewHolder(LayoutInflater inflater, int res, ViewGroup container) {
    // attachToRoot is false because RecyclerView adds item views itself; the container is still
    // used for layout params.
    super(inflater.inflate(res, container, false));
  }
}
