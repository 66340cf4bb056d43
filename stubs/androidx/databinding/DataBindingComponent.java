// Stand-in for the androidx databinding runtime (androidx.databinding:databinding-runtime is not served):
// written from the app's callers (the generated *Binding / *BindingImpl files and the base classes), not the real library.
package androidx.databinding;

/** Supplies instances of binding adapters; the app defines no instance adapters, so it has no members. */
public interface DataBindingComponent {
}
