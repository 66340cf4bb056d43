/*
 * Gathers string keys as compile-time constants in one object so callers refer to them by name;
 * the values are grouped by prefixes such as appstart_, pay_, muban_ and openad_.
 */
package com.brareto.photosprite.common.bean

object UmengKey {
    const val APP_START_COLD = "appstart_cold"
    const val APP_START_HOT = "appstart_hot"
    const val APP_ATTRIBUTE = "attribute"
    /**
     * The name and value differ here: AppRegister holds login, so searching by value will not find
     * this constant's name.
     */
    const val AppRegister = "login"
    const val PurchaseEnter = "pay_enter"
    const val PurchaseStart = "pay_start"
    const val PurchaseSuccess = "pay_success"
    const val TemplateClick = "muban_click"
    const val Share = "muban_share"
    const val Download = "muban_down"
    const val TaskSubmit = "muban_use"
    const val Delete = "muban_Delete"
    const val OPEN_AD_REQUEST = "openad_request"
    const val OPEN_AD_SHOW = "openad_show"
    const val OPEN_AD_SKIP = "openad_skip"
    const val OPEN_AD_BUTTEN = "openad_butten"
    const val OPEN_AD_CLICK = "openad_click"
    const val OPEN_AD_FAIL = "openad_fail"
    const val HOME_CATEGORY_CLICK = "homecategory_click"
}
