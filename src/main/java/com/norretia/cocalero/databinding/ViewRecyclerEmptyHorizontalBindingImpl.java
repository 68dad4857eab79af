/*
 * Concrete binding for view_recycler_empty_horizontal. setItem stores the EmptyHorizontalItem,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later reads item.getWidthRes() and
 * applies it to the root FrameLayout through ViewBindingAdapters.widthRes. Bit 0x2 marks a full
 * invalidation, and either bit causes the width to be reapplied.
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
import com.norretia.cocalero.ui.common.EmptyHorizontalItem;
import com.norretia.cocalero.utils.binding_adapters.ViewBindingAdapters;

public class ViewRecyclerEmptyHorizontalBindingImpl extends ViewRecyclerEmptyHorizontalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 means the item changed and 0x2 means invalidateAll ran; all bits are set until the
   * constructor narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  public ViewRecyclerEmptyHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewRecyclerEmptyHorizontalBindingImpl(DataBindingComponent bindingComponent, View root,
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
    // Variable id 1 is the item; any other id is rejected by returning false.
    if (BR.item == variableId) {
      setItem((com.norretia.cocalero.ui.common.EmptyHorizontalItem) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setItem(@Nullable EmptyHorizontalItem Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Snapshots and clears the flags under the lock, so a setItem during binding sets a fresh bit
    // and schedules its own pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EmptyHorizontalItem item = mItem;

    int itemWidthRes1 = 0;
    // Mask 0x3 covers both bits, so flags of 0x2 after invalidateAll still read the width, as do
    // flags of 0x1 after setItem.
    if ((dirtyFlags & 0x3L) != 0) {

      // A null item leaves the width resource at 0, and that 0 is still passed to the adapter
      // below.
      if (item != null) {
        // read item.widthRes
        itemWidthRes1 = item.getWidthRes();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindingAdapters.widthRes(mboundView0, itemWidthRes1);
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
