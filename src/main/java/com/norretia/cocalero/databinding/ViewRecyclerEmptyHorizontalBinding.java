/*
 * Base type for the view_recycler_empty_horizontal layout binding, holding one bindable
 * EmptyHorizontalItem. Subclasses implement setItem to store the item and schedule a rebind;
 * getItem only reads the stored field. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding, and the short ones supply the default binding component first.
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
import com.norretia.cocalero.ui.common.EmptyHorizontalItem;

public abstract class ViewRecyclerEmptyHorizontalBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; the concrete setter writes it before marking the binding dirty.
   */
  @Bindable
  protected EmptyHorizontalItem mItem;

  protected ViewRecyclerEmptyHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the item in mItem and request a rebind so the layout reflects it.
   */
  public abstract void setItem(@Nullable EmptyHorizontalItem item);

  @Nullable
  public EmptyHorizontalItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewRecyclerEmptyHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecyclerEmptyHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true; otherwise root just
    // supplies layout params.
    return ViewDataBinding.<ViewRecyclerEmptyHorizontalBinding>inflateInternal(inflater, R.layout.view_recycler_empty_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecyclerEmptyHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecyclerEmptyHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRecyclerEmptyHorizontalBinding>inflateInternal(inflater, R.layout.view_recycler_empty_horizontal, null, false, component);
  }

  public static ViewRecyclerEmptyHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecyclerEmptyHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already associated with the view, or creates one for this layout.
    return (ViewRecyclerEmptyHorizontalBinding)bind(component, view, R.layout.view_recycler_empty_horizontal);
  }
}
