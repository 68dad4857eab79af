/*
 * Concrete binding for view_recycler_empty_vertical. setItem stores the EmptyVerticalItem, raises
 * dirty bit 0x1 and requests a rebind; executeBindings then reads item.getHeightRes() and hands it
 * to ViewBindingAdapters.heightRes on the root FrameLayout. invalidateAll sets bit 0x2 instead,
 * and either bit triggers the height update.
 */
package com.norretia.cocalero.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norretia.cocalero.BR;
import com.norretia.cocalero.ui.common.EmptyVerticalItem;
import com.norretia.cocalero.utils.binding_adapters.ViewBindingAdapters;

public class ViewRecyclerEmptyVerticalBindingImpl extends ViewRecyclerEmptyVerticalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 tracks item changes and 0x2 a full invalidation; it starts as -1 so everything is
   * dirty before the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  public ViewRecyclerEmptyVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewRecyclerEmptyVerticalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);

    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 1, the item, is accepted; other ids return false so callers know nothing
    // was set.
    if (BR.item == variableId) {
      setItem((com.norretia.cocalero.ui.common.EmptyVerticalItem) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setItem(@Nullable EmptyVerticalItem Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers of id 1 before scheduling the rebind.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Swap-and-clear under the lock: a setItem racing with this pass sets a new bit and gets its
    // own rebind rather than being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EmptyVerticalItem item = mItem;

    int itemHeightRes1 = 0;
    // 0x3 tests both bits: after setItem the flags are 0x1, after invalidateAll they are 0x2, and
    // both pass.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null item the height resource stays 0, and that 0 is still passed to the adapter.
      if (item != null) {
        // read item.heightRes
        itemHeightRes1 = item.getHeightRes();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindingAdapters.heightRes(mboundView0, itemHeightRes1);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
