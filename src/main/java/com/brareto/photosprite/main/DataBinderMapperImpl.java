/*
 * Turns the root view of an inflated layout into its concrete binding class for the seventeen
 * layouts of this module. The single-view getDataBinder first converts an R.layout resource id
 * into a local code from 1 to 17 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against the expected "layout/<name>_0" string before constructing the matching binding.
 * getLayoutId goes the other way, from tag to resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names binding-variable ids. Ids missing from these tables yield null or 0,
 * and collectDependencies lists the five other mappers of the library and sibling modules.
 */
package com.brareto.photosprite.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.databinding.MainActivityMainBindingImpl;
import com.brareto.photosprite.main.databinding.MainActivitySplashBindingImpl;
import com.brareto.photosprite.main.databinding.MainActivityTestBindingImpl;
import com.brareto.photosprite.main.databinding.MainAtyMoreCategoryBindingImpl;
import com.brareto.photosprite.main.databinding.MainDialogConfirmBindingImpl;
import com.brareto.photosprite.main.databinding.MainDlgTaskMoreBindingImpl;
import com.brareto.photosprite.main.databinding.MainFrgCategoryListBindingImpl;
import com.brareto.photosprite.main.databinding.MainFrgHomeBindingImpl;
import com.brareto.photosprite.main.databinding.MainFrgHomeHeadFullBindingImpl;
import com.brareto.photosprite.main.databinding.MainFrgHomeHeadSmallBindingImpl;
import com.brareto.photosprite.main.databinding.MainFrgMineBindingImpl;
import com.brareto.photosprite.main.databinding.MainItemBannerBindingImpl;
import com.brareto.photosprite.main.databinding.MainItemHomeCategoryBindingImpl;
import com.brareto.photosprite.main.databinding.MainItemHomeFeatureBindingImpl;
import com.brareto.photosprite.main.databinding.MainItemHomeTabBindingImpl;
import com.brareto.photosprite.main.databinding.MainItemMineSubImageBindingImpl;
import com.brareto.photosprite.main.databinding.MainItemMineTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All tables are static fields filled once when their class loads, so instances carry no state and
 * every call is a lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 17 without gaps and none may be 0, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats any code above 0 as a known layout.
   */
  private static final int LAYOUT_MAINACTIVITYMAIN = 1;

  private static final int LAYOUT_MAINACTIVITYSPLASH = 2;

  private static final int LAYOUT_MAINACTIVITYTEST = 3;

  private static final int LAYOUT_MAINATYMORECATEGORY = 4;

  private static final int LAYOUT_MAINDIALOGCONFIRM = 5;

  private static final int LAYOUT_MAINDLGTASKMORE = 6;

  private static final int LAYOUT_MAINFRGCATEGORYLIST = 7;

  private static final int LAYOUT_MAINFRGHOME = 8;

  private static final int LAYOUT_MAINFRGHOMEHEADFULL = 9;

  private static final int LAYOUT_MAINFRGHOMEHEADSMALL = 10;

  private static final int LAYOUT_MAINFRGMINE = 11;

  private static final int LAYOUT_MAINITEMBANNER = 12;

  private static final int LAYOUT_MAINITEMHOMECATEGORY = 13;

  private static final int LAYOUT_MAINITEMHOMEFEATURE = 14;

  private static final int LAYOUT_MAINITEMHOMETAB = 15;

  private static final int LAYOUT_MAINITEMMINESUBIMAGE = 16;

  private static final int LAYOUT_MAINITEMMINETASK = 17;

  /**
   * Sized 17 for the seventeen put calls below. Keys are R.layout resource ids and values are the
   * local codes, so the switch branches on small constants instead of resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_main, LAYOUT_MAINACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_splash, LAYOUT_MAINACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_test, LAYOUT_MAINACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_aty_more_category, LAYOUT_MAINATYMORECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_confirm, LAYOUT_MAINDIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dlg_task_more, LAYOUT_MAINDLGTASKMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_frg_category_list, LAYOUT_MAINFRGCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_frg_home, LAYOUT_MAINFRGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_frg_home_head_full, LAYOUT_MAINFRGHOMEHEADFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_frg_home_head_small, LAYOUT_MAINFRGHOMEHEADSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_frg_mine, LAYOUT_MAINFRGMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_banner, LAYOUT_MAINITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_home_category, LAYOUT_MAINITEMHOMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_home_feature, LAYOUT_MAINITEMHOMEFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_home_tab, LAYOUT_MAINITEMHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_mine_sub_image, LAYOUT_MAINITEMMINESUBIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_mine_task, LAYOUT_MAINITEMMINETASK);
  }

  /**
   * Returns the same five mappers, in the same order, as the hsUpload package's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.brareto.architecture.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.center.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId of R.layout.main_frg_home maps to 8 (LAYOUT_MAINFRGHOME). An id not
    // registered below maps to 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root view has no tag fails with
      // a RuntimeException rather than the per-layout IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag ending in "_0" that InnerLayoutIdLookup maps back to
      // the same layout. It then builds that layout's binding from the component and the root
      // view.
      switch(localizedLayoutId) {
        case  LAYOUT_MAINACTIVITYMAIN: {
          if ("layout/main_activity_main_0".equals(tag)) {
            return new MainActivityMainBindingImpl(component, view);
          }
          // A tag belonging to another layout, or a tag that is not a String, fails String.equals
          // and reaches this throw; for example, "layout/main_frg_home_0" on a view passed with
          // the main_activity_main id ends here.
          throw new IllegalArgumentException("The tag for main_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSPLASH: {
          if ("layout/main_activity_splash_0".equals(tag)) {
            return new MainActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYTEST: {
          if ("layout/main_activity_test_0".equals(tag)) {
            return new MainActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINATYMORECATEGORY: {
          if ("layout/main_aty_more_category_0".equals(tag)) {
            return new MainAtyMoreCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_aty_more_category is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGCONFIRM: {
          if ("layout/main_dialog_confirm_0".equals(tag)) {
            return new MainDialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDLGTASKMORE: {
          if ("layout/main_dlg_task_more_0".equals(tag)) {
            return new MainDlgTaskMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dlg_task_more is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRGCATEGORYLIST: {
          if ("layout/main_frg_category_list_0".equals(tag)) {
            return new MainFrgCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_frg_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRGHOME: {
          if ("layout/main_frg_home_0".equals(tag)) {
            return new MainFrgHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_frg_home is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRGHOMEHEADFULL: {
          if ("layout/main_frg_home_head_full_0".equals(tag)) {
            return new MainFrgHomeHeadFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_frg_home_head_full is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRGHOMEHEADSMALL: {
          if ("layout/main_frg_home_head_small_0".equals(tag)) {
            return new MainFrgHomeHeadSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_frg_home_head_small is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRGMINE: {
          if ("layout/main_frg_mine_0".equals(tag)) {
            return new MainFrgMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_frg_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMBANNER: {
          if ("layout/main_item_banner_0".equals(tag)) {
            return new MainItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMHOMECATEGORY: {
          if ("layout/main_item_home_category_0".equals(tag)) {
            return new MainItemHomeCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_home_category is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMHOMEFEATURE: {
          if ("layout/main_item_home_feature_0".equals(tag)) {
            return new MainItemHomeFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_home_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMHOMETAB: {
          if ("layout/main_item_home_tab_0".equals(tag)) {
            return new MainItemHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMMINESUBIMAGE: {
          if ("layout/main_item_mine_sub_image_0".equals(tag)) {
            return new MainItemMineSubImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_mine_sub_image is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMMINETASK: {
          if ("layout/main_item_mine_task_0".equals(tag)) {
            return new MainItemMineTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_mine_task is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because each of
    // the seventeen cases either returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not listed.
    if (tag == null) {
      return 0;
    }
    // Reverse of the view path: "layout/main_frg_home_0" yields R.layout.main_frg_home. A tag that
    // is not listed yields null, which the next line turns into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Known ids still get the tag check on the first view only, but the switch below has no cases,
    // so every call ends at the final return null.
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
  public String convertBrIdToString(int id) {
    // Ids 0 to 12 resolve through InnerBrLookup; any other id gives SparseArray's null for a
    // missing key.
    return InnerBrLookup.sKeys.get(id);
  }

    private static class InnerBrLookup {
    /**
     * InnerBrLookup is initialised the first time sKeys is accessed, so the names are built on the
     * first call to convertBrIdToString rather than when the outer class loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);
    static {
      // Keys run densely from 0, with "_all" at 0 and the other names in alphabetical order. The
      // same name can carry a different id in another mapper: "title" is 10 here and 3 in the
      // hsUpload package's table.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "contentStr");
      sKeys.put(3, "leftBtnStr");
      sKeys.put(4, "lock");
      sKeys.put(5, "rightBtnStr");
      sKeys.put(6, "rightBtnText");
      sKeys.put(7, "rightBtnTextColor");
      sKeys.put(8, "task");
      sKeys.put(9, "taskVm");
      sKeys.put(10, "title");
      sKeys.put(11, "titleStr");
      sKeys.put(12, "vm");
    }
  }

    private static class InnerLayoutIdLookup {
    /**
     * Sized for one entry per layout. Each key is the exact tag that a case in getDataBinder
     * accepts, and each value is a resource id registered in INTERNAL_LAYOUT_ID_LOOKUP, so the two
     * tables and the switch must change together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);
    static {
      sKeys.put("layout/main_activity_main_0", R.layout.main_activity_main);
      sKeys.put("layout/main_activity_splash_0", R.layout.main_activity_splash);
      sKeys.put("layout/main_activity_test_0", R.layout.main_activity_test);
      sKeys.put("layout/main_aty_more_category_0", R.layout.main_aty_more_category);
      sKeys.put("layout/main_dialog_confirm_0", R.layout.main_dialog_confirm);
      sKeys.put("layout/main_dlg_task_more_0", R.layout.main_dlg_task_more);
      sKeys.put("layout/main_frg_category_list_0", R.layout.main_frg_category_list);
      sKeys.put("layout/main_frg_home_0", R.layout.main_frg_home);
      sKeys.put("layout/main_frg_home_head_full_0", R.layout.main_frg_home_head_full);
      sKeys.put("layout/main_frg_home_head_small_0", R.layout.main_frg_home_head_small);
      sKeys.put("layout/main_frg_mine_0", R.layout.main_frg_mine);
      sKeys.put("layout/main_item_banner_0", R.layout.main_item_banner);
      sKeys.put("layout/main_item_home_category_0", R.layout.main_item_home_category);
      sKeys.put("layout/main_item_home_feature_0", R.layout.main_item_home_feature);
      sKeys.put("layout/main_item_home_tab_0", R.layout.main_item_home_tab);
      sKeys.put("layout/main_item_mine_sub_image_0", R.layout.main_item_mine_sub_image);
      sKeys.put("layout/main_item_mine_task_0", R.layout.main_item_mine_task);
    }
  }
}
