// Stand-in for the androidx databinding runtime (androidx.databinding:databinding-runtime is not served):
// written from the app's callers (the generated *Binding / *BindingImpl files and the base classes), not the real library.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** android:checked on CompoundButton. */
public class CompoundButtonBindingAdapter {
  /** Sets the state only when it differs, so no change listener hears a no-op. */
  public static void setChecked(CompoundButton view, boolean checked) {
    if (view.isChecked() != checked) {
      view.setChecked(checked);
    }
  }
}
