/*
 * Kotlin callable member descriptor that can copy itself with a new dispatch receiver type, value
 * parameter types and return type, plus one user-data entry given as a key and value pair.
 */
package app.descriptor;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface CallableCopyable extends CallableMemberDescriptor {
    CallableCopyable copy(KotlinType dispatchReceiverType, List<KotlinType> valueParameterTypes,
                          KotlinType returnType, Pair<CallableDescriptor.UserDataKey<?>, ?> extras);
}
