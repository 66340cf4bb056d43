/*
 * Builds a map from module interface to implementation class out of the application's manifest
 * meta-data. Each meta-data entry whose value is the string "ModuleProvider" has its key treated
 * as a class name. resolveModule loads that class and pairs it with an interface it implements
 * that extends ModuleLifecycle. Entries that fail to load or match are skipped, and an unknown
 * package yields an empty map.
 */
package app.provider

import android.content.Context
import android.content.pm.PackageManager

/**
 * ClassName : ModuleScanner
 *
 * Description : 模块提供者注册信息扫描器，注册信息仍然保留在AndroidManifest
 */
object ModuleScanner {

    fun scanModules(context: Context): MutableMap<Class<*>, Class<*>> {
        val modules = HashMap<Class<*>, Class<*>>()
        try {
            val appInfo =
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            val metaData = appInfo.metaData
            if (metaData != null) {
                for (key in metaData.keySet()) {
                    // Only this exact value counts, and the key must be a fully qualified class
                    // name.
                    if ("ModuleProvider" == metaData[key])
                        resolveModule(key)?.let {
                            modules[it.first] = it.second
                        }
                }
            }
            return modules
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return modules
    }


    private fun resolveModule(className: String): Pair<Class<*>, Class<*>>? {
        var moduleClz: Class<*>? = null
        try {
            moduleClz = Class.forName(className)
        } catch (e: ClassNotFoundException) {
        }
        var moduleInterface: Class<*>? = null
        // 类未找到
        if (moduleClz == null)
            return null
        val interfaces = moduleClz.interfaces
        // If several interfaces qualify, the last one in the declared list is kept.
        for (iface in interfaces) {
            if (ModuleLifecycle::class.java.isAssignableFrom(iface)) {
                moduleInterface = iface
            }
        }
        if (moduleInterface == null) {
            return null
        }
        return Pair(moduleInterface, moduleClz)
    }
}
