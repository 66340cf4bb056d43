/*
 * Walks up the superclass chain to the first generic superclass with a type argument whose class
 * name ends in Binding, and turns that name into a layout resource id.
 */
package layout

import android.content.res.Resources
import java.lang.reflect.ParameterizedType

/**
 * Finds a screen's layout from the binding type it declares: FooBarBinding -> R.layout.foo_bar.
 */
object LayoutResolver {
    fun resolveLayoutId(resources: Resources, packageName: String, clazz: Class<*>): Int {
        var type: Class<*>? = clazz
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                val binding = superType.actualTypeArguments.firstOrNull {
                    it is Class<*> && it.simpleName.endsWith("Binding")
                } as Class<*>?
                if (binding != null) {
                    // For example, HomeTabBinding becomes HomeTab, then Home_Tab, then home_tab.
                    // The result is 0 when that layout is missing or no ancestor names a Binding.
                    val name = binding.simpleName.removeSuffix("Binding")
                        .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
                    return resources.getIdentifier(name, "layout", packageName)
                }
            }
            type = type.superclass
        }
        return 0
    }
}
