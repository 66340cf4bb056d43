/*
 * Supplies the declared members of a built-in function-type class for kotlin-reflect's resolution
 * scopes. The kind of the containing class's function type decides what is declared: one invoke
 * for ordinary function types, one suspending invoke for suspend function types, and nothing for
 * any other kind. Lookup recording goes straight to the interface's default implementation.
 */
package app.functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind.Companion as FunctionClassKinds
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor.Factory as InvokeFunction
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * ClassName : FunctionMemberScope
 */
class FunctionMemberScope(storageManager: StorageManager, containingClass: FunctionClassDescriptor) :
    GivenFunctionsMemberScope(storageManager, containingClass) {
    /**
     * The superclass holds containingClass under a broader type, so it is cast back to the
     * FunctionClassDescriptor this constructor received.
     */
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> =
        when (FunctionClassKinds.getFunctionClassKind((containingClass as FunctionClassDescriptor).functionTypeKind)) {
            FunctionClassKind.Function -> {
                // The false flag builds a non-suspending invoke; the suspend branch below passes
                // true.
                listOf(InvokeFunction.create(containingClass as FunctionClassDescriptor, false))
            }
            FunctionClassKind.SuspendFunction -> listOf(InvokeFunction.create(containingClass as FunctionClassDescriptor, true))
            else -> emptyList()
        }

    // kotlin-reflect ships without Kotlin metadata, so the interface default is called explicitly.
    override fun recordLookup(name: Name, location: LookupLocation) =
        ResolutionScope.DefaultImpls.recordLookup(this, name, location)
}
