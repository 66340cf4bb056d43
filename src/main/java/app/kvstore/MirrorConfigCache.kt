/*
 * Persists mirror-feature settings in the kv group "AI" through delegated properties. Single
 * values map straight to delegates, while the three lists are kept as Gson JSON text in private
 * string properties. Each getter parses its string back and returns an empty list when nothing is
 * stored. Each setter replaces the whole string, so changing one element means reading the list,
 * modifying it and writing it back.
 */
package app.kvstore

import com.google.gson.Gson
import com.brareto.photosprite.providers.main.Control
import com.brareto.photosprite.providers.main.Example
import com.brareto.provider.center.kv.KVObjectDelegate
import com.brareto.provider.center.kv.KVOwner
import com.brareto.provider.center.kv.kvBoolean
import com.brareto.provider.center.kv.kvLong
import com.brareto.provider.center.kv.kvString
import com.google.gson.reflect.TypeToken

/**
 * 照镜子配置缓存 — kv 组 AI
 *
 * 列表以 JSON String 形式持久化。
 */
object MirrorConfigCache : KVOwner {
    override val groupName = "AI"

    // ── Long ──
    var currentModel by kvLong()

    // ── Object ──
    var mirrorControl: Control? by KVObjectDelegate(Control::class.java)

    // ── Boolean ──
    var mirrorFuzzySwitch by kvBoolean(false)
    var mirrorPayment by kvBoolean(false)
    var watermarkSwitch by kvBoolean(true)
    var needVerifyPhoneNum by kvBoolean(false)
    var newUserGift by kvBoolean(false)

    // ── String ──
    var shareQRCodeUrl by kvString()

    // ── List 序列化为 JSON String 存储 ──
    private var mirrorExamplesJson by kvString()
    private var mirrorTipsJson by kvString()
    private var mirrorPendingPageImagesJson by kvString()

    /**
     * These TypeToken subclasses keep the generic element type at runtime, so Gson builds typed
     * Example objects rather than untyped maps.
     */
    private class ExamplesListType : TypeToken<List<Example>>()
    private class TipsListType : TypeToken<List<String>>()
    private class PendingImagesListType : TypeToken<List<String>>()

    fun getMirrorExamples(): List<Example> {
        // A null or empty string means the list was never stored, so an empty list is returned
        // instead of parsing.
        if (mirrorExamplesJson.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(mirrorExamplesJson, ExamplesListType().type)
    }
    fun setMirrorExamples(examples: List<Example>) {
        // Storing an empty list writes "[]", which the getter reads back as an empty list.
        mirrorExamplesJson = Gson().toJson(examples)
    }

    fun getMirrorTips(): List<String> {
        if (mirrorTipsJson.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(mirrorTipsJson, TipsListType().type)
    }
    fun setMirrorTips(tips: List<String>) {
        mirrorTipsJson = Gson().toJson(tips)
    }

    fun getMirrorPendingPageImages(): List<String> {
        if (mirrorPendingPageImagesJson.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(mirrorPendingPageImagesJson, PendingImagesListType().type)
    }
    fun setMirrorPendingPageImages(images: List<String>) {
        mirrorPendingPageImagesJson = Gson().toJson(images)
    }
}
