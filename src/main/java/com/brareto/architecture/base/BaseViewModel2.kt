/*
 * Base ViewModel with two LiveData streams of one-shot Event wrappers;
 * LibFragment.attachBaseVMEvent reads messageEvent to show or hide the loading indicator.
 */
package com.brareto.architecture.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel2 : ViewModel() {
    private val liveDataMap: HashMap<String, MutableLiveData<Event<*>>> = HashMap()

    val commandEvent = MutableLiveData<Event<*>>()

    /**
     * 用于控制页面加载框的显示
     */
    val messageEvent = MutableLiveData<Event<*>>()

    companion object
}
