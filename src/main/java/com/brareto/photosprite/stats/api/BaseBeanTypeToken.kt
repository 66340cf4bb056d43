/*
 * Subclassing TypeToken captures BaseBean<*> as a runtime Type for Gson.
 */
package com.brareto.photosprite.stats.api

import com.google.gson.reflect.TypeToken
import com.brareto.photosprite.common.bean.BaseBean

class BaseBeanTypeToken : TypeToken<BaseBean<*>>()
