/*
 * Supplies the home screen with banners and category lists, showing what was last cached in
 * MainCache and then replacing it with fresh network data. Each load first fills empty observable
 * lists from cached JSON so the UI has content at once, then calls the API and, only on a
 * non-empty answer, clears and refills the lists and writes them back as JSON. Home features are
 * split by homePosition into hot and other lists, merged into one combined list, and the first
 * other category is published through homeDataLiveData.
 */
package com.brareto.photosprite.main.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.main.api.suspendMainApi
import com.brareto.photosprite.main.bean.HomeBannerBean
import com.brareto.photosprite.main.bean.HomeDataBean
import com.brareto.photosprite.main.bean.MainCache

class HomeViewModel : BaseViewModel() {
    val banners: ObservableArrayList<HomeBannerBean> = ObservableArrayList()
    val homeDataLiveData: MutableLiveData<HomeDataBean> = MutableLiveData()
    val hotCategories: ObservableArrayList<HomeDataBean> = ObservableArrayList()
    val otherCategories: ObservableArrayList<HomeDataBean> = ObservableArrayList()
    private val allCategoriesList = ArrayList<HomeDataBean>()
    /**
     * Returns the backing list itself, not a copy, so it reflects each later clear and refill.
     */
    val allCategories: ArrayList<HomeDataBean> get() = allCategoriesList
    private val gson = Gson()

    suspend fun loadBanners() {
        // Show the cached banners until the request returns
        if (banners.isEmpty()) {
            val json = MainCache.bannersCacheJson
            if (!json.isNullOrEmpty()) {
                val cached = gson.fromJson<List<HomeBannerBean>>(
                    MainCache.bannersCacheJson, object : TypeToken<List<HomeBannerBean>>() {}.type
                )
                banners.addAll(cached)
            }
        }
        val result = suspendMainApi {
            getHomeBanner().data
        }.getOrNull()
        // A failed or empty response keeps the cached banners, and the stored cache is only
        // overwritten after a non-empty one.
        if (result.isNullOrEmpty()) return
        banners.clear()
        banners.addAll(result)
        MainCache.bannersCacheJson = gson.toJson(banners)
    }

    suspend fun loadHomeData() {
        // The cache is read only into empty lists, so a second call does not append cached entries
        // on top of ones already shown.
        if (hotCategories.isEmpty()) {
            val hotJson = MainCache.hotCategoryCacheJson
            if (!hotJson.isNullOrEmpty()) {
                val cachedHot = gson.fromJson<List<HomeDataBean>>(
                    MainCache.hotCategoryCacheJson,  object : TypeToken<List<HomeDataBean>>() {}.type
                )
                hotCategories.addAll(cachedHot)
                allCategoriesList.addAll(hotCategories)
            }
        }
        if (otherCategories.isEmpty()) {
            val otherJson = MainCache.otherCategoryCacheJson
            if (!otherJson.isNullOrEmpty()) {
                val cachedOther = gson.fromJson<List<HomeDataBean>>(
                    MainCache.otherCategoryCacheJson,  object : TypeToken<List<HomeDataBean>>() {}.type
                )
                otherCategories.addAll(cachedOther)
                allCategoriesList.addAll(otherCategories)
            }
        }
        val result = suspendMainApi {
            getHomeFeatures().data
        }.getOrNull()
        // On failure the cached lists stay as they are and homeDataLiveData is left unchanged.
        if (result.isNullOrEmpty()) return
        hotCategories.clear()
        otherCategories.clear()
        allCategoriesList.clear()
        // Positions other than 1 or 2 are dropped: positions 1, 2, 3, 2 give one hot entry, two
        // other entries and nothing for 3.
        result.forEach {
            when (it.homePosition) {
                1 -> hotCategories.add(it)
                2 -> otherCategories.add(it)
            }
        }
        // Null when the response has no position-2 entry.
        homeDataLiveData.value = otherCategories.getOrNull(0)
        allCategoriesList.clear()
        // Hot entries come first, followed by the other entries, in response order.
        allCategoriesList.addAll(hotCategories)
        allCategoriesList.addAll(otherCategories)
        // Both caches are rewritten together, so an empty list is stored as an empty JSON array
        // and read back as no cached entries.
        MainCache.hotCategoryCacheJson = gson.toJson(hotCategories)
        MainCache.otherCategoryCacheJson = gson.toJson(otherCategories)
    }
}
