// Stand-in for the androidx databinding runtime (androidx.databinding:databinding-runtime is not served):
// written from the app's callers (the generated *Binding / *BindingImpl files and the base classes), not the real library.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

/** An ArrayList that tells its OnListChangedCallbacks of every insertion, change and removal. */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
  private static final int CHANGED = 1;
  private static final int INSERTED = 2;
  private static final int REMOVED = 3;

  /** The range of one change: start and count. */
  private static final class Range {
    final int start;
    final int count;

    Range(int start, int count) {
      this.start = start;
      this.count = count;
    }
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private transient CallbackRegistry<OnListChangedCallback, ObservableList, Range> mListeners;

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public void addOnListChangedCallback(OnListChangedCallback listener) {
    if (mListeners == null) {
      mListeners = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, Range>() {
        @Override
        public void onNotifyCallback(OnListChangedCallback callback, ObservableList sender, int kind, Range range) {
          switch (kind) {
            case CHANGED:
              callback.onItemRangeChanged(sender, range.start, range.count);
              break;
            case INSERTED:
              callback.onItemRangeInserted(sender, range.start, range.count);
              break;
            case REMOVED:
              callback.onItemRangeRemoved(sender, range.start, range.count);
              break;
            default:
              callback.onChanged(sender);
          }
        }
      });
    }
    mListeners.add(listener);
  }

  @SuppressWarnings("rawtypes")
  @Override
  public void removeOnListChangedCallback(OnListChangedCallback listener) {
    if (mListeners != null) {
      mListeners.remove(listener);
    }
  }

  @Override
  public boolean add(T object) {
    super.add(object);
    notify(INSERTED, size() - 1, 1);
    return true;
  }

  @Override
  public void add(int index, T object) {
    super.add(index, object);
    notify(INSERTED, index, 1);
  }

  @Override
  public boolean addAll(Collection<? extends T> collection) {
    int oldSize = size();
    boolean added = super.addAll(collection);
    if (added) {
      notify(INSERTED, oldSize, size() - oldSize);
    }
    return added;
  }

  @Override
  public boolean addAll(int index, Collection<? extends T> collection) {
    boolean added = super.addAll(index, collection);
    if (added) {
      notify(INSERTED, index, collection.size());
    }
    return added;
  }

  @Override
  public void clear() {
    int oldSize = size();
    super.clear();
    if (oldSize != 0) {
      notify(REMOVED, 0, oldSize);
    }
  }

  @Override
  public T remove(int index) {
    T val = super.remove(index);
    notify(REMOVED, index, 1);
    return val;
  }

  @Override
  public boolean remove(Object object) {
    int index = indexOf(object);
    if (index >= 0) {
      remove(index);
      return true;
    }
    return false;
  }

  @Override
  public T set(int index, T object) {
    T val = super.set(index, object);
    notify(CHANGED, index, 1);
    return val;
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    super.removeRange(fromIndex, toIndex);
    notify(REMOVED, fromIndex, toIndex - fromIndex);
  }

  private void notify(int kind, int start, int count) {
    if (mListeners != null) {
      mListeners.notifyCallbacks(this, kind, new Range(start, count));
    }
  }
}
