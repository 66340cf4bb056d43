// Stand-in for the androidx databinding runtime (androidx.databinding:databinding-runtime is not served):
// written from the app's callers (the generated *Binding / *BindingImpl files and the base classes), not the real library.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** android:background on View. */
public class ViewBindingAdapter {
  public static void setBackground(View view, Drawable drawable) {
    view.setBackground(drawable);
  }
}
