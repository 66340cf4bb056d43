/*
 * Turns this module's two dialog layouts into their binding classes and maps binding-variable ids
 * to names. getDataBinder converts a layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string before building the
 * matching binding. getLayoutId runs the other way, from tag string to resource id.
 * collectDependencies lists the mappers of other modules alongside this one.
 */
package com.brareto.photosprite.pay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.pay.databinding.PayDialogRenewBindingImpl;
import com.brareto.photosprite.pay.databinding.PayDialogRuleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PAYDIALOGRENEW = 1;

  private static final int LAYOUT_PAYDIALOGRULE = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_dialog_renew, LAYOUT_PAYDIALOGRENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_dialog_rule, LAYOUT_PAYDIALOGRULE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layoutId reads as 0, skips this block and falls through to return null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A matching layout whose root view has no tag cannot be checked, so it fails here rather
        // than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PAYDIALOGRENEW: {
          // The tag must equal "layout/pay_dialog_renew_0" exactly. Any other tag on a known
          // layout throws below instead of yielding null.
          if ("layout/pay_dialog_renew_0".equals(tag)) {
            return new PayDialogRenewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_dialog_renew is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYDIALOGRULE: {
          if ("layout/pay_dialog_rule_0".equals(tag)) {
            return new PayDialogRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_dialog_rule is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same not-found value used by INTERNAL_LAYOUT_ID_LOOKUP.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so it cannot throw an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For either of this module's layouts, only the null-tag check runs. Every path through this
    // method ends by returning null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 4 is absent from the table, so the result is null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.brareto.architecture.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.center.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Indices 0 to 4 name the bindable variables; 0 is "_all" and 4 is "vm", the variable of
   * PayDialogRuleBinding.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "rightBtnText");
      sKeys.put(2, "rightBtnTextColor");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }

  /**
   * This is the reverse of getDataBinder's tag check: each accepted tag string maps to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/pay_dialog_renew_0", com.brareto.photosprite.pay.R.layout.pay_dialog_renew);
      sKeys.put("layout/pay_dialog_rule_0", com.brareto.photosprite.pay.R.layout.pay_dialog_rule);
    }
  }
}
