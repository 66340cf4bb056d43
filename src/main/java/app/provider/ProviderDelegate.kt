/*
 * Resolves a provider through ProviderManager on first read and keeps it for later reads. A
 * missing implementation throws NullPointerException naming the interface class.
 */
package app.provider

import holder.ValueHolder

/**
 * ClassName : ProviderDelegate
 *
 * Description : 提供者属性委托
 */
class ProviderDelegate<T : ModuleLifecycle>(private val providerClass: Class<T>) :
    ValueHolder<T> {
    private var provider: T? = null
    override val value: T get() {
        val value = provider
            ?: ProviderManager[providerClass]
            ?: throw NullPointerException(
                "not found provider impl : " +
                        providerClass.simpleName + " , please check @Provider"
            )
        provider = value
        return value
    }
}
