/*
 * Base type for the view_recycler_empty_vertical layout binding, holding one bindable
 * EmptyVerticalItem. The concrete subclass's setItem stores the item and schedules a rebind, while
 * getItem just returns the field. Static inflate and bind overloads hand the layout id to
 * ViewDataBinding, and the short forms supply the default binding component.
 */
package com.norretia.cocalero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norretia.cocalero.R;
import com.norretia.cocalero.ui.common.EmptyVerticalItem;

public abstract class ViewRecyclerEmptyVerticalBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; the concrete setter writes it before flagging the binding dirty.
   */
  @Bindable
  protected EmptyVerticalItem mItem;

  protected ViewRecyclerEmptyVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item in mItem and request a rebind so the layout reflects it.
   */
  public abstract void setItem(@Nullable EmptyVerticalItem item);

  @Nullable
  public EmptyVerticalItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewRecyclerEmptyVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecyclerEmptyVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<ViewRecyclerEmptyVerticalBinding>inflateInternal(inflater, R.layout.view_recycler_empty_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecyclerEmptyVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecyclerEmptyVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and gets no parent layout params.
    return ViewDataBinding.<ViewRecyclerEmptyVerticalBinding>inflateInternal(inflater, R.layout.view_recycler_empty_vertical, null, false, component);
  }

  public static ViewRecyclerEmptyVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecyclerEmptyVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewRecyclerEmptyVerticalBinding)bind(component, view, R.layout.view_recycler_empty_vertical);
  }
}
