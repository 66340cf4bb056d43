/*
 * Binding mapper for the app module, which has no layouts of its own. collectDependencies lists
 * the library and feature mappers for the data binding runtime to consult. Because
 * INTERNAL_LAYOUT_ID_LOOKUP is empty, both getDataBinder methods return null for any layout id,
 * and getLayoutId returns 0 for any tag, so those requests are left to the listed mappers.
 * convertBrIdToString names the binding property ids.
 */
package com.brareto.photosprite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


  /**
   * Empty, so get gives its default of 0 for every layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 19 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.brareto.architecture.DataBinderMapperImpl());
    result.add(new com.brareto.lib.imageProcess.DataBinderMapperImpl());
    result.add(new com.brareto.lib.imageloader.DataBinderMapperImpl());
    result.add(new com.brareto.lib.logger.DataBinderMapperImpl());
    result.add(new com.brareto.lib.toast.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.account.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.adBytedance.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.center.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.common.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.digitMirror.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.entry.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.hsUpload.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.main.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.pay.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.stats.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.template.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.webview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout is not handled here; a layout handled here would still need a tag on its
    // root view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value as the null case above.
    Integer tmpVal = RootLayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 20.
    String tmpVal = RootBrIdMap.brNames.get(localId);
    return tmpVal;
  }

    private static class RootBrIdMap {
        /**
         * Property names by id, in alphabetical order after "_all" at 0; capacity 21 equals the
         * number of entries.
         */
        static final SparseArray<String> brNames = new SparseArray<>(21);
        static {
            brNames.put(0, "_all");
            brNames.put(1, "bean");
            brNames.put(2, "contentStr");
            brNames.put(3, "index");
            brNames.put(4, "leftBtnStr");
            brNames.put(5, "lock");
            brNames.put(6, "model");
            brNames.put(7, "qrCodeUrl");
            brNames.put(8, "result");
            brNames.put(9, "rightBtnStr");
            brNames.put(10, "rightBtnText");
            brNames.put(11, "rightBtnTextColor");
            brNames.put(12, "settingViewModel");
            brNames.put(13, "step");
            brNames.put(14, "str");
            brNames.put(15, "task");
            brNames.put(16, "taskVm");
            brNames.put(17, "tip");
            brNames.put(18, "title");
            brNames.put(19, "titleStr");
            brNames.put(20, "vm");
        }
    }

    private static class RootLayoutIdMap {
        /**
         * Empty, so every tag misses.
         */
        static final HashMap<String,Integer> layoutIds = new HashMap<String,Integer>(0);
    }
}
