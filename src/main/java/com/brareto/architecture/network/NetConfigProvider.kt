package com.brareto.architecture.network

/**
 * Lets callers obtain a NetConfig without depending on where it comes from.
 */
interface NetConfigProvider {
    fun getConfig(): NetConfig
}
