/*
 * Builds the data binding objects for ten account layouts. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 10. getDataBinder then checks that the
 * root view's tag names that same layout before it builds the binding class. getLayoutId goes the
 * other way, from a tag string to a resource id. convertBrIdToString names binding property ids,
 * and collectDependencies lists the mappers the runtime also consults.
 */
package com.brareto.photosprite.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.databinding.AccountActivityDelAccountBindingImpl;
import com.brareto.photosprite.account.databinding.AccountActivityEmailLoginBindingImpl;
import com.brareto.photosprite.account.databinding.AccountActivityLoginBindingImpl;
import com.brareto.photosprite.account.databinding.AccountActivityMoreSettingBindingImpl;
import com.brareto.photosprite.account.databinding.AccountActivityPreVipBindingImpl;
import com.brareto.photosprite.account.databinding.AccountActivitySettingBindingImpl;
import com.brareto.photosprite.account.databinding.AccountActivitySubManagerBindingImpl;
import com.brareto.photosprite.account.databinding.AccountActivityVipBindingImpl;
import com.brareto.photosprite.account.databinding.AccountDialogDetainBindingImpl;
import com.brareto.photosprite.account.databinding.AccountDlgPhoneBindingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get gives 0 for an absent key, so 0 stands for
   * "not an account layout". Each constant must stay unique, because the switch in getDataBinder
   * tells the layouts apart by these values alone.
   */
  private static final int LAYOUT_ACCOUNTACTIVITYDELACCOUNT = 1;

  private static final int LAYOUT_ACCOUNTACTIVITYEMAILLOGIN = 2;

  private static final int LAYOUT_ACCOUNTACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACCOUNTACTIVITYMORESETTING = 4;

  private static final int LAYOUT_ACCOUNTACTIVITYPREVIP = 5;

  private static final int LAYOUT_ACCOUNTACTIVITYSETTING = 6;

  private static final int LAYOUT_ACCOUNTACTIVITYSUBMANAGER = 7;

  private static final int LAYOUT_ACCOUNTACTIVITYVIP = 8;

  private static final int LAYOUT_ACCOUNTDIALOGDETAIN = 9;

  private static final int LAYOUT_ACCOUNTDLGPHONEBINDING = 10;

  /**
   * Filled once in the static block below, with ten entries, one per local constant; the capacity
   * equals that count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Keys are layout resource ids from R, and values are the local constants the switch works on.
    // Adding a layout needs an entry here, a constant, a case and a tag in AccountLayoutIdMap.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_activity_del_account, LAYOUT_ACCOUNTACTIVITYDELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_activity_email_login, LAYOUT_ACCOUNTACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_activity_login, LAYOUT_ACCOUNTACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_activity_more_setting, LAYOUT_ACCOUNTACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_activity_pre_vip, LAYOUT_ACCOUNTACTIVITYPREVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_activity_setting, LAYOUT_ACCOUNTACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_activity_sub_manager, LAYOUT_ACCOUNTACTIVITYSUBMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_activity_vip, LAYOUT_ACCOUNTACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_dialog_detain, LAYOUT_ACCOUNTDIALOGDETAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brareto.photosprite.R.layout.account_dlg_phone_binding, LAYOUT_ACCOUNTDLGPHONEBINDING);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 equals the number of mappers added below.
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
    // Example: R.layout.account_activity_vip maps to 8 and reaches the vip case. An id not in the
    // lookup gives 0, skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is checked against the layout; a view with no tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTACTIVITYDELACCOUNT: {
          // Only the exact tag "layout/account_activity_del_account_0" passes; any other tag
          // throws, and the message includes the tag received.
          if ("layout/account_activity_del_account_0".equals(tag)) {
            return new AccountActivityDelAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_del_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYEMAILLOGIN: {
          if ("layout/account_activity_email_login_0".equals(tag)) {
            return new AccountActivityEmailLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_email_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYLOGIN: {
          if ("layout/account_activity_login_0".equals(tag)) {
            return new AccountActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYMORESETTING: {
          if ("layout/account_activity_more_setting_0".equals(tag)) {
            return new AccountActivityMoreSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_more_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYPREVIP: {
          if ("layout/account_activity_pre_vip_0".equals(tag)) {
            return new AccountActivityPreVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_pre_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYSETTING: {
          if ("layout/account_activity_setting_0".equals(tag)) {
            return new AccountActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTACTIVITYSUBMANAGER: {
          if ("layout/account_activity_sub_manager_0".equals(tag)) {
            return new AccountActivitySubManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_sub_manager is invalid. Received: " + tag);
        }
        // Example: a view with tag "layout/account_activity_vip_0" under layout id
        // R.layout.account_activity_vip yields AccountActivityVipBindingImpl. The same layout id
        // with tag "layout/account_activity_pre_vip_0" still lands here and throws, because the
        // layout id, not the tag, picks the case.
        case  LAYOUT_ACCOUNTACTIVITYVIP: {
          if ("layout/account_activity_vip_0".equals(tag)) {
            return new AccountActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTDIALOGDETAIN: {
          if ("layout/account_dialog_detain_0".equals(tag)) {
            return new AccountDialogDetainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_dialog_detain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTDLGPHONEBINDING: {
          if ("layout/account_dlg_phone_binding_0".equals(tag)) {
            return new AccountDlgPhoneBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_dlg_phone_binding is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the ten in the lookup.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/account_activity_login_0" gives R.layout.account_activity_login. A tag that
    // differs in any character, such as a missing "_0" suffix, misses and gives 0.
    Integer tmpVal = AccountLayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Overload for layouts whose root is several views; only the tag of views[0] is read, and a
    // null or empty array returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No account layout has a case here, so a known layout with a valid tag still gives null,
      // and an unknown layout skips the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 map to names; any other id gives null. The ids are local to this mapper: "vm" is
    // 5 here but 20 in the app-level mapper.
    String tmpVal = AccountBrIdMap.brNames.get(localId);
    return tmpVal;
  }

    private static class AccountBrIdMap {
        /**
         * Capacity 6 equals the number of entries, which are in alphabetical order after "_all" at
         * 0.
         */
        static final SparseArray<String> brNames = new SparseArray<>(6);
        static {
            brNames.put(0, "_all");
            brNames.put(1, "rightBtnText");
            brNames.put(2, "rightBtnTextColor");
            brNames.put(3, "settingViewModel");
            brNames.put(4, "title");
            brNames.put(5, "vm");
        }
    }

    private static class AccountLayoutIdMap {
        /**
         * The reverse of the tag checks in getDataBinder: each key is the tag one case accepts,
         * and each value is the resource id that leads to that case. Keep these in step with
         * INTERNAL_LAYOUT_ID_LOOKUP when a layout is added or renamed.
         */
        static final HashMap<String,Integer> layoutIds = new HashMap<String,Integer>(10);
        static {
            layoutIds.put("layout/account_activity_del_account_0", com.brareto.photosprite.R.layout.account_activity_del_account);
            layoutIds.put("layout/account_activity_email_login_0", com.brareto.photosprite.R.layout.account_activity_email_login);
            layoutIds.put("layout/account_activity_login_0", com.brareto.photosprite.R.layout.account_activity_login);
            layoutIds.put("layout/account_activity_more_setting_0", com.brareto.photosprite.R.layout.account_activity_more_setting);
            layoutIds.put("layout/account_activity_pre_vip_0", com.brareto.photosprite.R.layout.account_activity_pre_vip);
            layoutIds.put("layout/account_activity_setting_0", com.brareto.photosprite.R.layout.account_activity_setting);
            layoutIds.put("layout/account_activity_sub_manager_0", com.brareto.photosprite.R.layout.account_activity_sub_manager);
            layoutIds.put("layout/account_activity_vip_0", com.brareto.photosprite.R.layout.account_activity_vip);
            layoutIds.put("layout/account_dialog_detain_0", com.brareto.photosprite.R.layout.account_dialog_detain);
            layoutIds.put("layout/account_dlg_phone_binding_0", com.brareto.photosprite.R.layout.account_dlg_phone_binding);
        }
    }
}
