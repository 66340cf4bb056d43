/*
 * Lets the user pick between minCount and maxCount images and awaits MatisseActivity's result. It
 * returns their file paths, or null when there is no current activity, or when the result is not
 * OK or carries no data.
 */
package com.brareto.photosprite.mirror.utils

import activity.ActivityStack
import android.app.Activity
import com.brareto.architecture.extens.toActivityWaitResult
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity

object PictureChooseTool {

    suspend fun select(minCount: Int, maxCount: Int): List<String>? {
        val starterActivity = ActivityStack.currentActivity() ?: return null

        // The builder's return value is dropped because its settings are kept in Matisse's shared
        // selection spec, which MatisseActivity reads, so this chain must run before the launch
        // below.
        Matisse.from(starterActivity)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .countable(true)
            .thumbnailScale(0.5f)
            .maxSelectable(maxCount)
            .minSelectable(minCount)
            .originalEnable(false)
            .imageEngine(GlideEngine())


        val activityResult = starterActivity.toActivityWaitResult(MatisseActivity::class.java)
        val data = activityResult.data
        if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
            return Matisse.obtainPathResult(data)
        }
        return null
    }
}
