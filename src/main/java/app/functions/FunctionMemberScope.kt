package app.functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import storage.DescriptorStorage

/**
 * ClassName : FunctionMemberScope
 */
class FunctionMemberScope(storageManager: DescriptorStorage, containingClass: FunctionTypeClass) :
    GivenFunctionsMemberScope(storageManager, containingClass) {
    /**
     * Function and SuspendFunction each declare one invoke, and create gets true only for
     * SuspendFunction. Other kinds declare no functions.
     */
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> =
        when ((containingClass as FunctionTypeClass).functionKind) {
            FunctionClassKind.Function -> {
                listOf(InvokeFunction.create(containingClass as FunctionTypeClass, false))
            }
            FunctionClassKind.SuspendFunction -> listOf(InvokeFunction.create(containingClass as FunctionTypeClass, true))
            else -> emptyList()
        }
}
