/*
 * Maps this module's six binding layouts to their binding classes. A layout resource id is
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 6. The root view's
 * tag, which must be the layout name followed by _0, is then checked before the matching
 * BindingImpl is built. Tags map back to resource ids for getLayoutId, and BR ids 0 to 5 map to
 * variable names. Layouts from other modules get null and are left to the mappers returned by
 * collectDependencies.
 */
package com.brareto.photosprite.template;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.template.databinding.TemplateActivityCreateBindingImpl;
import com.brareto.photosprite.template.databinding.TemplateActivityDetailBindingImpl;
import com.brareto.photosprite.template.databinding.TemplateActivityPreviewBindingImpl;
import com.brareto.photosprite.template.databinding.TemplateDialogSelectRoleBindingImpl;
import com.brareto.photosprite.template.databinding.TemplateDialogShareBindingImpl;
import com.brareto.photosprite.template.databinding.TemplateItemDetailImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for unknown ids, so 0
   * means a layout this module does not own.
   */
  private static final int LAYOUT_TEMPLATEACTIVITYCREATE = 1;

  private static final int LAYOUT_TEMPLATEACTIVITYDETAIL = 2;

  private static final int LAYOUT_TEMPLATEACTIVITYPREVIEW = 3;

  private static final int LAYOUT_TEMPLATEDIALOGSELECTROLE = 4;

  private static final int LAYOUT_TEMPLATEDIALOGSHARE = 5;

  private static final int LAYOUT_TEMPLATEITEMDETAILIMAGE = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_activity_create, LAYOUT_TEMPLATEACTIVITYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_activity_detail, LAYOUT_TEMPLATEACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_activity_preview, LAYOUT_TEMPLATEACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_dialog_select_role, LAYOUT_TEMPLATEDIALOGSELECTROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_dialog_share, LAYOUT_TEMPLATEDIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_item_detail_image, LAYOUT_TEMPLATEITEMDETAILIMAGE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Same five dependency mappers as the stats module; the capacity matches the five additions.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.brareto.architecture.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.center.DataBinderMapperImpl());
    result.add(new com.brareto.photosprite.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id gives 0, skips the switch and reaches the null return, leaving other
    // mappers to try.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TEMPLATEACTIVITYCREATE: {
          // The tag must equal this exact string; any other value, including a non-String object,
          // throws IllegalArgumentException with the received tag. For example, a
          // template_dialog_share root tagged "layout/template_dialog_share_0" builds
          // TemplateDialogShareBindingImpl.
          if ("layout/template_activity_create_0".equals(tag)) {
            return new TemplateActivityCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_activity_create is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEACTIVITYDETAIL: {
          if ("layout/template_activity_detail_0".equals(tag)) {
            return new TemplateActivityDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEACTIVITYPREVIEW: {
          if ("layout/template_activity_preview_0".equals(tag)) {
            return new TemplateActivityPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEDIALOGSELECTROLE: {
          if ("layout/template_dialog_select_role_0".equals(tag)) {
            return new TemplateDialogSelectRoleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_dialog_select_role is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEDIALOGSHARE: {
          if ("layout/template_dialog_share_0".equals(tag)) {
            return new TemplateDialogShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEITEMDETAILIMAGE: {
          if ("layout/template_item_detail_image_0".equals(tag)) {
            return new TemplateItemDetailImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_item_detail_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that are not in the table, since every known id either returns or
    // throws inside its case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0. For example, "layout/template_dialog_share_0" gives
    // R.layout.template_dialog_share.
    Integer tmpVal = TemplateLayoutIdLookup.idByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // For a layout that spans several root views, only the first view's tag is checked for known
    // layouts, and the method returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Returns null for ids outside 0 to 5. The ids are numbered per module: 5 is "vm" here, while
    // 3 means "title" in the stats mapper.
    String tmpVal = TemplateBrNameLookup.nameById.get(localId);
    return tmpVal;
  }

  private static class TemplateLayoutIdLookup {
    static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(6);

    static {
      // The keys match the tag strings that getDataBinder compares against, so a tag accepted
      // there resolves to its layout here.
      idByTag.put("layout/template_activity_create_0", R.layout.template_activity_create);
      idByTag.put("layout/template_activity_detail_0", R.layout.template_activity_detail);
      idByTag.put("layout/template_activity_preview_0", R.layout.template_activity_preview);
      idByTag.put("layout/template_dialog_select_role_0", R.layout.template_dialog_select_role);
      idByTag.put("layout/template_dialog_share_0", R.layout.template_dialog_share);
      idByTag.put("layout/template_item_detail_image_0", R.layout.template_item_detail_image);
    }
  }

  private static class TemplateBrNameLookup {
    static final SparseArray<String> nameById = new SparseArray<String>(6);

    static {
      // Id 0, "_all", is the id that binding handlers compare against for whole-value changes, as
      // in BR._all.
      nameById.put(0, "_all");
      nameById.put(1, "qrCodeUrl");
      nameById.put(2, "rightBtnText");
      nameById.put(3, "rightBtnTextColor");
      nameById.put(4, "title");
      nameById.put(5, "vm");
    }
  }
}
