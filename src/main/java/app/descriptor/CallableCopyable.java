package app.descriptor;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.c0_2;

public interface CallableCopyable extends CallableMemberDescriptor {
    /**
     * The copy is returned as this interface, so it can be copied again.
     */
    CallableCopyable copy(c0_2 dispatchReceiverType, List<c0_2> valueParameterTypes,
                          c0_2 returnType, Pair<kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<?>, ?> extras);
}
