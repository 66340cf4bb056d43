/*
 * Contract for filling a string-keyed map with module registration entries.
 */
package app.provider

/**
 * 模块注册信息注册器
 */
interface ModuleRegistrar {
    fun register(moduleProviders: HashMap<String, String>)
}
