// Stand-in for the androidx databinding runtime (androidx.databinding:databinding-runtime is not served):
// written from the app's callers (the generated *Binding / *BindingImpl files and the base classes), not the real library.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

/** android:text and its two-way form on TextView. */
public class TextViewBindingAdapter {
  private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

  /** Sets text unless the view already shows the same characters (keeps the cursor of an EditText). */
  public static void setText(TextView view, CharSequence text) {
    CharSequence oldText = view.getText();
    if (text == oldText || (text == null && oldText.length() == 0)) {
      return;
    }
    if (text instanceof Spanned) {
      if (text.equals(oldText)) {
        return;
      }
    } else if (!haveContentsChanged(text, oldText)) {
      return;
    }
    view.setText(text);
  }

  public static String getTextString(TextView view) {
    return view.getText().toString();
  }

  /** Replaces the watcher set by an earlier call; textAttrChanged hears every text change. */
  public static void setTextWatcher(TextView view, final BeforeTextChanged before,
      final OnTextChanged on, final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
    TextWatcher newValue;
    if (before == null && after == null && on == null && textAttrChanged == null) {
      newValue = null;
    } else {
      newValue = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after1) {
          if (before != null) {
            before.beforeTextChanged(s, start, count, after1);
          }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before1, int count) {
          if (on != null) {
            on.onTextChanged(s, start, before1, count);
          }
          if (textAttrChanged != null) {
            textAttrChanged.onChange();
          }
        }

        @Override
        public void afterTextChanged(Editable s) {
          if (after != null) {
            after.afterTextChanged(s);
          }
        }
      };
    }
    TextWatcher oldValue;
    synchronized (WATCHERS) {
      oldValue = newValue == null ? WATCHERS.remove(view) : WATCHERS.put(view, newValue);
    }
    if (oldValue != null) {
      view.removeTextChangedListener(oldValue);
    }
    if (newValue != null) {
      view.addTextChangedListener(newValue);
    }
  }

  private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
    if ((str1 == null) != (str2 == null)) {
      return true;
    } else if (str1 == null) {
      return false;
    }
    final int length = str1.length();
    if (length != str2.length()) {
      return true;
    }
    for (int i = 0; i < length; i++) {
      if (str1.charAt(i) != str2.charAt(i)) {
        return true;
      }
    }
    return false;
  }

  public interface BeforeTextChanged {
    void beforeTextChanged(CharSequence s, int start, int count, int after);
  }

  public interface OnTextChanged {
    void onTextChanged(CharSequence s, int start, int before, int count);
  }

  public interface AfterTextChanged {
    void afterTextChanged(Editable s);
  }
}
