/*
 * Keeps home-screen data as cached JSON strings in the key-value group "mainCache", each property
 * read and written through the kvString delegate.
 */
package com.brareto.photosprite.main.bean

import com.brareto.provider.center.kv.KVOwner
import com.brareto.provider.center.kv.kvString

object MainCache : KVOwner {
    override val groupName: String
        get() = "mainCache"

    /* 首页banner缓存 */
    var bannersCacheJson by kvString()

    /* 首页热门分类缓存 */
    var hotCategoryCacheJson by kvString()

    /* 其他分类缓存 */
    var otherCategoryCacheJson by kvString()
}
