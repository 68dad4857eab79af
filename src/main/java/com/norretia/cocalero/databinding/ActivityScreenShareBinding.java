/*
 * Base type for the activity_screen_share layout binding. Its static inflate and bind methods hand
 * the layout id to ViewDataBinding, which builds the view tree and returns the matching concrete
 * binding. The binding exposes the layout's single FrameLayout as frame. The short overloads fill
 * in the default binding component, then delegate to the deprecated overloads that take it
 * explicitly.
 */
package com.norretia.cocalero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norretia.cocalero.R;

public abstract class ActivityScreenShareBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped views and never reassigned, since the field is
   * final.
   */
  @NonNull
  public final FrameLayout frame;

  protected ActivityScreenShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }

  @NonNull
  public static ActivityScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScreenShareBinding>inflateInternal(inflater, R.layout.activity_screen_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root comes back unattached.
    return ViewDataBinding.<ActivityScreenShareBinding>inflateInternal(inflater, R.layout.activity_screen_share, null, false, component);
  }

  public static ActivityScreenShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (ActivityScreenShareBinding)bind(component, view, R.layout.activity_screen_share);
  }
}
