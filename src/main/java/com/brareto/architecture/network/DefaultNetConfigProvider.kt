/*
 * Returns NetManager's shared default configuration on every call.
 */
package com.brareto.architecture.network

class DefaultNetConfigProvider : NetConfigProvider {
    override fun getConfig(): NetConfig = NetManager.defaultConfig
}
