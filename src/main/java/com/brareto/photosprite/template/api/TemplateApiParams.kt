/*
 * Builds JSON request bodies for a task from its taskId, featureId and modelId, together with a
 * fixed type of 2 and a change flag.
 */
package com.brareto.photosprite.template.api

import com.brareto.architecture.network.JsonRequestBody

/**
 * 构造任务请求参数 (change = 1)
 */
fun taskBody(taskId: Long?, featureId: Long?, modelId: Long?): JsonRequestBody {
    return JsonRequestBody().apply {
        addProperty("taskId", taskId)
        addProperty("featureId", featureId)
        addProperty("modelId", modelId)
        addProperty("type", 2)
        addProperty("change", 1)
    }
}

/**
 * 构造任务请求参数 (change = 2)
 */
fun likeMoreTaskBody(taskId: Long?, featureId: Long?, modelId: Long?): JsonRequestBody {
    // Has the same fields as taskBody; only change differs, 2 instead of 1.
    return JsonRequestBody().apply {
        addProperty("taskId", taskId)
        addProperty("featureId", featureId)
        addProperty("modelId", modelId)
        addProperty("type", 2)
        addProperty("change", 2)
    }
}
