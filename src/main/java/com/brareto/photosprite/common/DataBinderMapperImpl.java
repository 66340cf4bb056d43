/*
 * Resolves the common module's three binding layouts to their binding classes. getDataBinder turns
 * the resource id into a local id, checks that the root view's tag names that same layout, and
 * only then builds the binding. getLayoutId goes the other way, from tag to resource id. The local
 * constants, both lookup tables and the switch cases all name the same three layouts, so adding a
 * layout means adding it to each of them.
 */
package com.brareto.photosprite.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.common.databinding.CommonDialogDoubleBindingImpl;
import com.brareto.photosprite.common.databinding.CommonDialogProBindingImpl;
import com.brareto.photosprite.common.databinding.CommonLayoutTitlebarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their generated binding classes. Layouts from other
 * modules are handled by the mappers returned from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These values only need to be distinct and positive, because they serve as switch cases.
   */
  private static final int LAYOUT_COMMONDIALOGDOUBLE = 1;

  private static final int LAYOUT_COMMONDIALOGPRO = 2;

  private static final int LAYOUT_COMMONLAYOUTTITLEBAR = 3;

  /**
   * Turns large, non-contiguous resource ids into local ids 1 to 3. SparseIntArray.get returns 0
   * for a missing key, so 0 means the layout is not one of ours.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_double, LAYOUT_COMMONDIALOGDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_pro, LAYOUT_COMMONDIALOGPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_titlebar, LAYOUT_COMMONLAYOUTTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.common_dialog_pro maps to 2, which selects the
    // CommonDialogProBindingImpl case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module gives 0 and falls through to null, which lets the merged
    // mapper try the dependencies.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONDIALOGDOUBLE: {
          // Only this exact tag is accepted; a view whose tag names anything else throws instead
          // of getting the wrong binding class.
          if ("layout/common_dialog_double_0".equals(tag)) {
            return new CommonDialogDoubleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_double is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGPRO: {
          if ("layout/common_dialog_pro_0".equals(tag)) {
            return new CommonDialogProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTTITLEBAR: {
          if ("layout/common_layout_titlebar_0".equals(tag)) {
            return new CommonLayoutTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_titlebar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag also gives 0, the same value a missing layout gets from the sparse lookup.
    if (tag == null) {
      return 0;
    }
    // For example, the tag layout/common_dialog_pro_0 gives R.layout.common_dialog_pro.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // None of these layouts has several roots, so this only checks the tag and then returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // There are four dependencies, and the merged mapper asks them for the layouts this mapper
    // returns null for.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.brareto.architecture.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.center.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The index is the variable id and the value is its name; convertBrIdToString reads from this
     * table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "rightBtnText");
      sKeys.put(2, "rightBtnTextColor");
      sKeys.put(3, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each root tag back to its resource id, using the same strings that getDataBinder
     * compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/common_dialog_double_0", R.layout.common_dialog_double);
      sKeys.put("layout/common_dialog_pro_0", R.layout.common_dialog_pro);
      sKeys.put("layout/common_layout_titlebar_0", R.layout.common_layout_titlebar);
    }
  }
}
