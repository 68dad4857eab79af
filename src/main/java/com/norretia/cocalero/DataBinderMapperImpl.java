/*
 * Maps the app's three data-binding layouts to their binding classes. A view is matched by the
 * root tag its layout carries ("layout/<name>_0"); a tag of another layout is rejected. It also
 * names the BR ids and depends on the base adapters' mapper.
 */
package com.norretia.cocalero;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norretia.cocalero.databinding.ActivityScreenShareBindingImpl;
import com.norretia.cocalero.databinding.ViewRecyclerEmptyHorizontalBindingImpl;
import com.norretia.cocalero.databinding.ViewRecyclerEmptyVerticalBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that the layout is not one of these three.
   */
  private static final int LAYOUT_ACTIVITYSCREENSHARE = 1;

  private static final int LAYOUT_VIEWRECYCLEREMPTYHORIZONTAL = 2;

  private static final int LAYOUT_VIEWRECYCLEREMPTYVERTICAL = 3;

  /**
   * Maps each R.layout id to its local id, with room for the three entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    // Filled once in a static block when the class loads, before either getDataBinder can run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norretia.cocalero.R.layout.activity_screen_share, LAYOUT_ACTIVITYSCREENSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norretia.cocalero.R.layout.view_recycler_empty_horizontal, LAYOUT_VIEWRECYCLEREMPTYHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norretia.cocalero.R.layout.view_recycler_empty_vertical, LAYOUT_VIEWRECYCLEREMPTYVERTICAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_screen_share maps to 1; a layout id not in the table gives 0,
    // which skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must have its root tag set, so a view without one throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCREENSHARE: {
          // The tag has to be this layout's own "_0" tag; a tag from another layout falls through
          // to the throw below.
          if ("layout/activity_screen_share_0".equals(tag)) {
            return new ActivityScreenShareBindingImpl(component, view);
          }
          // Unlike an unknown layout id, a known id with the wrong tag is an error rather than a
          // null result.
          throw new IllegalArgumentException("The tag for activity_screen_share is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECYCLEREMPTYHORIZONTAL: {
          if ("layout/view_recycler_empty_horizontal_0".equals(tag)) {
            return new ViewRecyclerEmptyHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recycler_empty_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECYCLEREMPTYVERTICAL: {
          if ("layout/view_recycler_empty_vertical_0".equals(tag)) {
            return new ViewRecyclerEmptyVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recycler_empty_vertical is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] is read only when present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: ids of other layouts give 0 and end in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Even here a known layout whose first view has no tag throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Lists no case, so after the tag check each of the three known layouts still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/view_recycler_empty_vertical_0" gives
    // R.layout.view_recycler_empty_vertical, while any other string gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry: 1 gives "item", while 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single mapper it holds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base-adapters mapper is created on each call, not cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder it loads, and fills its map, only when convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These two entries match BR._all (0) and BR.item (1).
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * Loaded lazily on the first getLayoutId call that has a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      // The keys are the same tag strings that getDataBinder compares against, so the two lookups
      // stay in step.
      sKeys.put("layout/activity_screen_share_0", com.norretia.cocalero.R.layout.activity_screen_share);
      sKeys.put("layout/view_recycler_empty_horizontal_0", com.norretia.cocalero.R.layout.view_recycler_empty_horizontal);
      sKeys.put("layout/view_recycler_empty_vertical_0", com.norretia.cocalero.R.layout.view_recycler_empty_vertical);
    }
  }
}
