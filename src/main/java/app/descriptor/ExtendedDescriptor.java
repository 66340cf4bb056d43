package app.descriptor;

/**
 * Marker interface for extended descriptors.
 */
public interface ExtendedDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor {
}
