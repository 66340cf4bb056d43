/*
 * Maps this module's 18 data-bound layouts to their generated binding classes, and maps their view
 * tags and binding-variable ids back to resource ids and names. A resource layout id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local id from 1 to 18. The switch in
 * getDataBinder then checks the root view's tag against the expected string and constructs the
 * matching binding. getLayoutId and convertBrIdToString read two static holder tables,
 * InnerLayoutIdLookup and InnerBrLookup. collectDependencies lists the mappers of other modules
 * and libraries, so the data binding runtime can resolve layouts this mapper does not own.
 */
package com.brareto.photosprite.digitMirror;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.databinding.MirrorAtyCreateBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyMyMirrorBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyScaleBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyTaskResultBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyTaskWaitingBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorDlgPhotoChooseBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorFrgUploadMainPhotoBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorFrgUploadSupportPhotoBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorItemErrPhotoBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorItemExampleBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorItemMyMirrorBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorItemSupportPhotoBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorItemTaskResultPhotoBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorItemTipBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorItemWaitingBannerBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorLayoutExplainBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorLayoutPhotoTemplateBindingImpl;
import com.brareto.photosprite.digitMirror.databinding.MirrorViewCreateStepTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout has three entries that must agree: a local id constant, a case in the single-view
 * getDataBinder, and a tag entry in InnerLayoutIdLookup. Adding a layout to only one of them makes
 * lookups return null, 0 or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept to mean "layout not owned by this mapper".
   */
  private static final int LAYOUT_MIRRORATYCREATE = 1;

  private static final int LAYOUT_MIRRORATYMYMIRROR = 2;

  private static final int LAYOUT_MIRRORATYSCALE = 3;

  private static final int LAYOUT_MIRRORATYTASKRESULT = 4;

  private static final int LAYOUT_MIRRORATYTASKWAITING = 5;

  private static final int LAYOUT_MIRRORDLGPHOTOCHOOSE = 6;

  private static final int LAYOUT_MIRRORFRGUPLOADMAINPHOTO = 7;

  private static final int LAYOUT_MIRRORFRGUPLOADSUPPORTPHOTO = 8;

  private static final int LAYOUT_MIRRORITEMERRPHOTO = 9;

  private static final int LAYOUT_MIRRORITEMEXAMPLE = 10;

  private static final int LAYOUT_MIRRORITEMMYMIRROR = 11;

  private static final int LAYOUT_MIRRORITEMSUPPORTPHOTO = 12;

  private static final int LAYOUT_MIRRORITEMTASKRESULTPHOTO = 13;

  private static final int LAYOUT_MIRRORITEMTIP = 14;

  private static final int LAYOUT_MIRRORITEMWAITINGBANNER = 15;

  private static final int LAYOUT_MIRRORLAYOUTEXPLAIN = 16;

  private static final int LAYOUT_MIRRORLAYOUTPHOTOTEMPLATE = 17;

  private static final int LAYOUT_MIRRORVIEWCREATESTEPTAB = 18;

  /**
   * Keyed by the R.layout resource id and valued by the local id constants above. The capacity of
   * 18 equals the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Every put here pairs a resource id with the constant whose case in getDataBinder builds that
    // layout's binding. A wrong pairing would send a view to the wrong case, and its tag check
    // would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_aty_create, LAYOUT_MIRRORATYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_aty_my_mirror, LAYOUT_MIRRORATYMYMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_aty_scale, LAYOUT_MIRRORATYSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_aty_task_result, LAYOUT_MIRRORATYTASKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_aty_task_waiting, LAYOUT_MIRRORATYTASKWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_dlg_photo_choose, LAYOUT_MIRRORDLGPHOTOCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_frg_upload_main_photo, LAYOUT_MIRRORFRGUPLOADMAINPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_frg_upload_support_photo, LAYOUT_MIRRORFRGUPLOADSUPPORTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_item_err_photo, LAYOUT_MIRRORITEMERRPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_item_example, LAYOUT_MIRRORITEMEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_item_my_mirror, LAYOUT_MIRRORITEMMYMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_item_support_photo, LAYOUT_MIRRORITEMSUPPORTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_item_task_result_photo, LAYOUT_MIRRORITEMTASKRESULTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_item_tip, LAYOUT_MIRRORITEMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_item_waiting_banner, LAYOUT_MIRRORITEMWAITINGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_layout_explain, LAYOUT_MIRRORLAYOUTEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_layout_photo_template, LAYOUT_MIRRORLAYOUTPHOTOTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_view_create_step_tab, LAYOUT_MIRRORVIEWCREATESTEPTAB);
  }

  /**
   * The five mappers returned here let layouts and binding ids from the other modules and
   * libraries be resolved alongside this module's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.brareto.architecture.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.center.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in two steps: translate the resource id to a local
   * id, then confirm the view's tag before constructing. For example, layoutId
   * R.layout.mirror_item_tip gives local id 14. The tag must then equal
   * "layout/mirror_item_tip_0", and the result is a new MirrorItemTipBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table gives 0, so the whole switch is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so a view without a tag causes an error
      // only when its layout id is known here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other tag, including one belonging to a
      // different layout of this module, falls through to the IllegalArgumentException that
      // reports the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_MIRRORATYCREATE: {
          // equals is called on the literal, so a tag that is not a String, or a String with
          // different text, fails the check instead of throwing a ClassCastException.
          if ("layout/mirror_aty_create_0".equals(tag)) {
            return new MirrorAtyCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_aty_create is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORATYMYMIRROR: {
          if ("layout/mirror_aty_my_mirror_0".equals(tag)) {
            return new MirrorAtyMyMirrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_aty_my_mirror is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORATYSCALE: {
          if ("layout/mirror_aty_scale_0".equals(tag)) {
            return new MirrorAtyScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_aty_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORATYTASKRESULT: {
          if ("layout/mirror_aty_task_result_0".equals(tag)) {
            return new MirrorAtyTaskResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_aty_task_result is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORATYTASKWAITING: {
          if ("layout/mirror_aty_task_waiting_0".equals(tag)) {
            return new MirrorAtyTaskWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_aty_task_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORDLGPHOTOCHOOSE: {
          if ("layout/mirror_dlg_photo_choose_0".equals(tag)) {
            return new MirrorDlgPhotoChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_dlg_photo_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORFRGUPLOADMAINPHOTO: {
          if ("layout/mirror_frg_upload_main_photo_0".equals(tag)) {
            return new MirrorFrgUploadMainPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_frg_upload_main_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORFRGUPLOADSUPPORTPHOTO: {
          if ("layout/mirror_frg_upload_support_photo_0".equals(tag)) {
            return new MirrorFrgUploadSupportPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_frg_upload_support_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORITEMERRPHOTO: {
          if ("layout/mirror_item_err_photo_0".equals(tag)) {
            return new MirrorItemErrPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_item_err_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORITEMEXAMPLE: {
          if ("layout/mirror_item_example_0".equals(tag)) {
            return new MirrorItemExampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_item_example is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORITEMMYMIRROR: {
          if ("layout/mirror_item_my_mirror_0".equals(tag)) {
            return new MirrorItemMyMirrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_item_my_mirror is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORITEMSUPPORTPHOTO: {
          if ("layout/mirror_item_support_photo_0".equals(tag)) {
            return new MirrorItemSupportPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_item_support_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORITEMTASKRESULTPHOTO: {
          if ("layout/mirror_item_task_result_photo_0".equals(tag)) {
            return new MirrorItemTaskResultPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_item_task_result_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORITEMTIP: {
          if ("layout/mirror_item_tip_0".equals(tag)) {
            return new MirrorItemTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_item_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORITEMWAITINGBANNER: {
          if ("layout/mirror_item_waiting_banner_0".equals(tag)) {
            return new MirrorItemWaitingBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_item_waiting_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORLAYOUTEXPLAIN: {
          if ("layout/mirror_layout_explain_0".equals(tag)) {
            return new MirrorLayoutExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_layout_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORLAYOUTPHOTOTEMPLATE: {
          if ("layout/mirror_layout_photo_template_0".equals(tag)) {
            return new MirrorLayoutPhotoTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_layout_photo_template is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORVIEWCREATESTEPTAB: {
          if ("layout/mirror_view_create_step_tab_0".equals(tag)) {
            return new MirrorViewCreateStepTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_view_create_step_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the 18 owned here. Null means no binding was
    // produced by this mapper.
    return null;
  }

  /**
   * Converts a root view tag back to its R.layout resource id. A null tag or a tag that is not in
   * the table both give 0. For example, "layout/mirror_aty_scale_0" gives
   * R.layout.mirror_aty_scale.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap stores boxed Integers, so a missing key yields null, and that is mapped to 0 on
    // the next line rather than unboxed.
    Integer tmpVal =  InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding spans several views; only the first view's tag is
   * inspected. A null or empty array returns null. For an owned layout, a missing tag on views[0]
   * throws; otherwise this overload returns null, because it has no case that builds a binding for
   * any layout here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same resource-id-to-local-id translation as in the single-view overload, with 0
    // again meaning the layout is not owned here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up a binding variable's numeric id and returns its name. For example, 10 gives "vm" and
   * 1 gives "bean". An id with no entry gets SparseArray's default of null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder for the variable-id table, filled once when the class is first used. The ids run
   * without gaps from 0 to 10, which matches the capacity of 11.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is the name "_all", which is separate from the named variables in ids 1 to 10.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "index");
      sKeys.put(3, "result");
      sKeys.put(4, "rightBtnText");
      sKeys.put(5, "rightBtnTextColor");
      sKeys.put(6, "step");
      sKeys.put(7, "str");
      sKeys.put(8, "tip");
      sKeys.put(9, "title");
      sKeys.put(10, "vm");
    }
  }

  /**
   * Reverse table from tag string to resource id, used only by getLayoutId. It is filled once on
   * first use, and its capacity of 18 matches the number of entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key must be exactly the literal that the matching case in getDataBinder compares the
      // tag against. Otherwise getLayoutId and getDataBinder would disagree about which tag
      // belongs to the layout.
      sKeys.put("layout/mirror_aty_create_0", R.layout.mirror_aty_create);
      sKeys.put("layout/mirror_aty_my_mirror_0", R.layout.mirror_aty_my_mirror);
      sKeys.put("layout/mirror_aty_scale_0", R.layout.mirror_aty_scale);
      sKeys.put("layout/mirror_aty_task_result_0", R.layout.mirror_aty_task_result);
      sKeys.put("layout/mirror_aty_task_waiting_0", R.layout.mirror_aty_task_waiting);
      sKeys.put("layout/mirror_dlg_photo_choose_0", R.layout.mirror_dlg_photo_choose);
      sKeys.put("layout/mirror_frg_upload_main_photo_0", R.layout.mirror_frg_upload_main_photo);
      sKeys.put("layout/mirror_frg_upload_support_photo_0", R.layout.mirror_frg_upload_support_photo);
      sKeys.put("layout/mirror_item_err_photo_0", R.layout.mirror_item_err_photo);
      sKeys.put("layout/mirror_item_example_0", R.layout.mirror_item_example);
      sKeys.put("layout/mirror_item_my_mirror_0", R.layout.mirror_item_my_mirror);
      sKeys.put("layout/mirror_item_support_photo_0", R.layout.mirror_item_support_photo);
      sKeys.put("layout/mirror_item_task_result_photo_0", R.layout.mirror_item_task_result_photo);
      sKeys.put("layout/mirror_item_tip_0", R.layout.mirror_item_tip);
      sKeys.put("layout/mirror_item_waiting_banner_0", R.layout.mirror_item_waiting_banner);
      sKeys.put("layout/mirror_layout_explain_0", R.layout.mirror_layout_explain);
      sKeys.put("layout/mirror_layout_photo_template_0", R.layout.mirror_layout_photo_template);
      sKeys.put("layout/mirror_view_create_step_tab_0", R.layout.mirror_view_create_step_tab);
    }
  }
}
