// Stand-in for the androidx databinding runtime (androidx.databinding:databinding-runtime is not served):
// written from the app's callers (the generated *Binding / *BindingImpl files and the base classes), not the real library.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated bindings: holds the root view, maps the tagged views of a layout into the
 * bindings array, keeps the registrations of observed fields (Observable, ObservableList, LiveData)
 * and runs executeBindings on the main looper after a change.
 */
public abstract class ViewDataBinding extends BaseObservable {
  private static final String BINDING_TAG_PREFIX = "binding_";

  /** Root view -> its binding (setRootTag / getBinding). */
  private static final Map<View, ViewDataBinding> ROOT_BINDINGS = new WeakHashMap<>();

  /**
   * Rebinds are posted to a Handler on the main looper. The library instead schedules them on the
   * next Choreographer frame of the thread that created the binding.
   */
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private final FieldListener[] mLocalFieldObservers;
  private final Runnable mRebindRunnable = this::rebindNow;

  private boolean mPendingRebind;
  private boolean mIsExecutingPendingBindings;
  private boolean mInRegistration;
  private boolean mWaitingForAttach;
  private ViewDataBinding mContainingBinding;
  private LifecycleOwner mLifecycleOwner;
  private OnStartListener mOnStartListener;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    // A component that is not a DataBindingComponent fails this cast with ClassCastException. The
    // library checks the type and throws IllegalArgumentException instead.
    this.mBindingComponent = (DataBindingComponent) bindingComponent;
    this.mRoot = root;
    this.mLocalFieldObservers = new FieldListener[localFieldCount];
  }

  public abstract boolean setVariable(int variableId, @Nullable Object value);

  public abstract boolean hasPendingBindings();

  public abstract void invalidateAll();

  protected abstract void executeBindings();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  @NonNull
  public View getRoot() {
    return mRoot;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  /**
   * LiveData fields are observed with this owner; without one they are not observed. Rebinds wait
   * until the owner is started.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    if (mLifecycleOwner == lifecycleOwner) {
      return;
    }
    if (mLifecycleOwner != null && mOnStartListener != null) {
      mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
    }
    mLifecycleOwner = lifecycleOwner;
    if (lifecycleOwner != null) {
      if (mOnStartListener == null) {
        mOnStartListener = new OnStartListener(this);
      }
      lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
    }
    for (FieldListener listener : mLocalFieldObservers) {
      if (listener != null) {
        listener.setLifecycleOwner(lifecycleOwner);
      }
    }
  }

  /**
   * The binding is kept in a static map keyed by view, not in the view's own tag under
   * R.id.dataBinding as the library does. So getBinding finds only bindings registered through
   * this method.
   */
  protected void setRootTag(View view) {
    synchronized (ROOT_BINDINGS) {
      ROOT_BINDINGS.put(view, this);
    }
  }

  protected void setRootTag(View[] views) {
    for (View view : views) {
      setRootTag(view);
    }
  }

  static ViewDataBinding getBinding(View view) {
    if (view == null) {
      return null;
    }
    synchronized (ROOT_BINDINGS) {
      return ROOT_BINDINGS.get(view);
    }
  }

  /** An included binding rebinds through the binding that includes it. */
  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null) {
      included.mContainingBinding = this;
    }
  }

  /** Schedules executePendingBindings on the main looper (once until it has run). */
  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    if (mLifecycleOwner != null
        && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return; // the OnStartListener runs the pending bindings when the owner starts
    }
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    MAIN.post(mRebindRunnable);
  }

  private void rebindNow() {
    synchronized (this) {
      mPendingRebind = false;
    }
    if (!mRoot.isAttachedToWindow()) {
      // Bind when the views are attached; a binding whose views never show does no work.
      if (!mWaitingForAttach) {
        mWaitingForAttach = true;
        mRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
          @Override
          public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mWaitingForAttach = false;
            executePendingBindings();
          }

          @Override
          public void onViewDetachedFromWindow(View v) {
          }
        });
      }
      return;
    }
    executePendingBindings();
  }

  /** Runs the pending bindings now, on the calling (main) thread. */
  public void executePendingBindings() {
    if (mContainingBinding == null) {
      executeBindingsInternal();
    } else {
      mContainingBinding.executePendingBindings();
    }
  }

  private void executeBindingsInternal() {
    if (mIsExecutingPendingBindings) {
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) {
      return;
    }
    // No OnRebindCallback is consulted before executeBindings, so a rebind can be neither halted
    // nor reported, unlike the library, where callbacks added with addOnRebindCallback can do
    // both.
    mIsExecutingPendingBindings = true;
    try {
      executeBindings();
    } finally {
      mIsExecutingPendingBindings = false;
    }
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    other.executeBindingsInternal();
  }

  /** Drops every field registration. */
  public void unbind() {
    for (int i = 0; i < mLocalFieldObservers.length; i++) {
      unregisterFrom(i);
    }
  }

  private void handleFieldChange(int localFieldId, Object object, int fieldId) {
    if (mInRegistration) {
      return; // LiveData hands its current value to a new observer: the pending rebind covers it
    }
    if (onFieldChange(localFieldId, object, fieldId)) {
      requestRebind();
    }
  }

  protected boolean updateRegistration(int localFieldId, Observable observable) {
    return updateRegistration(localFieldId, observable, ObservableListener::new);
  }

  protected boolean updateRegistration(int localFieldId, ObservableList<?> observable) {
    return updateRegistration(localFieldId, observable, ListListener::new);
  }

  protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
    return updateRegistration(localFieldId, observable, LiveDataListener::new);
  }

  /** Observes target in slot localFieldId; true when the registration changed. */
  private boolean updateRegistration(int localFieldId, Object target, ListenerFactory factory) {
    if (target == null) {
      return unregisterFrom(localFieldId);
    }
    FieldListener current = mLocalFieldObservers[localFieldId];
    if (current != null) {
      if (current.target == target) {
        return false;
      }
      unregisterFrom(localFieldId);
    }
    FieldListener listener = factory.create(this, localFieldId, target);
    mLocalFieldObservers[localFieldId] = listener;
    mInRegistration = true;
    try {
      listener.setLifecycleOwner(mLifecycleOwner);
      listener.register();
    } finally {
      mInRegistration = false;
    }
    return true;
  }

  protected boolean unregisterFrom(int localFieldId) {
    FieldListener listener = mLocalFieldObservers[localFieldId];
    if (listener == null) {
      return false;
    }
    mLocalFieldObservers[localFieldId] = null;
    listener.unregister();
    return true;
  }

  private interface ListenerFactory {
    FieldListener create(ViewDataBinding binding, int localFieldId, Object target);
  }

  /** One observed field; holds the binding weakly so an observed model does not keep views alive. */
  private abstract static class FieldListener {
    final WeakReference<ViewDataBinding> binding;
    final int localFieldId;
    final Object target;

    FieldListener(ViewDataBinding binding, int localFieldId, Object target) {
      this.binding = new WeakReference<>(binding);
      this.localFieldId = localFieldId;
      this.target = target;
    }

    abstract void register();

    abstract void unregister();

    void setLifecycleOwner(LifecycleOwner owner) {
    }

    void changed(int fieldId) {
      ViewDataBinding b = binding.get();
      if (b == null) {
        unregister();
      } else {
        b.handleFieldChange(localFieldId, target, fieldId);
      }
    }
  }

  private static class ObservableListener extends FieldListener {
    private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        changed(propertyId);
      }
    };

    ObservableListener(ViewDataBinding binding, int localFieldId, Object target) {
      super(binding, localFieldId, target);
    }

    @Override
    void register() {
      ((Observable) target).addOnPropertyChangedCallback(callback);
    }

    @Override
    void unregister() {
      ((Observable) target).removeOnPropertyChangedCallback(callback);
    }
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private static class ListListener extends FieldListener {
    private final ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback() {
      @Override
      public void onChanged(ObservableList sender) {
        changed(0);
      }

      @Override
      public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        changed(0);
      }

      @Override
      public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        changed(0);
      }

      @Override
      public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        changed(0);
      }

      @Override
      public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        changed(0);
      }
    };

    ListListener(ViewDataBinding binding, int localFieldId, Object target) {
      super(binding, localFieldId, target);
    }

    @Override
    void register() {
      ((ObservableList) target).addOnListChangedCallback(callback);
    }

    @Override
    void unregister() {
      ((ObservableList) target).removeOnListChangedCallback(callback);
    }
  }

  /** Observes the LiveData with the binding's lifecycle owner (not at all while there is none). */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private static class LiveDataListener extends FieldListener implements Observer {
    // The owner is held strongly here. The library's LiveData listener keeps its lifecycle owner
    // through a WeakReference.
    private LifecycleOwner owner;
    private boolean registered;

    LiveDataListener(ViewDataBinding binding, int localFieldId, Object target) {
      super(binding, localFieldId, target);
    }

    @Override
    public void onChanged(Object value) {
      changed(0);
    }

    @Override
    void setLifecycleOwner(LifecycleOwner newOwner) {
      if (owner == newOwner) {
        return;
      }
      if (registered && owner != null) {
        ((LiveData) target).removeObserver(this);
      }
      owner = newOwner;
      if (registered && newOwner != null) {
        ((LiveData) target).observe(newOwner, this);
      }
    }

    @Override
    void register() {
      registered = true;
      if (owner != null) {
        ((LiveData) target).observe(owner, this);
      }
    }

    @Override
    void unregister() {
      registered = false;
      ((LiveData) target).removeObserver(this);
    }
  }

  /** Runs the bindings that waited for the lifecycle owner to start. */
  private static class OnStartListener implements LifecycleEventObserver {
    private final WeakReference<ViewDataBinding> binding;

    OnStartListener(ViewDataBinding binding) {
      this.binding = new WeakReference<>(binding);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
      ViewDataBinding b = binding.get();
      if (b == null) {
        source.getLifecycle().removeObserver(this);
      } else if (event == Lifecycle.Event.ON_START) {
        b.executePendingBindings();
      }
    }
  }

  // ---- inflating and binding layouts

  protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
      int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * Collects the views of a layout into an array of numBindings slots: a root tagged
   * "layout/&lt;name&gt;_N" goes to slot N, a view tagged "binding_N" to slot N, a view whose id is
   * in viewsWithIds to the slot it maps to; an included layout inside slot N is bound with its
   * own binding into the slot IncludedLayouts names.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(DataBindingComponent bindingComponent, View view,
      Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    if (getBinding(view) != null) {
      return; // already bound by another binding
    }
    Object objTag = view.getTag();
    String tag = objTag instanceof String ? (String) objTag : null;
    boolean isBound = false;
    int indexInIncludes = -1;
    if (isRoot && tag != null && tag.startsWith("layout")) {
      int underscore = tag.lastIndexOf('_');
      if (underscore > 0 && isNumeric(tag, underscore + 1)) {
        int index = Integer.parseInt(tag.substring(underscore + 1));
        if (bindings[index] == null) {
          bindings[index] = view;
        }
        indexInIncludes = includes == null ? -1 : index;
        isBound = true;
      }
    } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)
        && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
      int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
      if (bindings[index] == null) {
        bindings[index] = view;
      }
      indexInIncludes = includes == null ? -1 : index;
      isBound = true;
    }
    if (!isBound) {
      int id = view.getId();
      if (id > 0 && viewsWithIds != null) {
        int index = viewsWithIds.get(id, -1);
        if (index >= 0 && bindings[index] == null) {
          bindings[index] = view;
        }
      }
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    int minInclude = 0;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      boolean isInclude = false;
      if (indexInIncludes >= 0 && child.getTag() instanceof String) {
        String childTag = (String) child.getTag();
        // An include is recognised only by its root tagged _0 and is bound as that one view. The
        // library also gathers the following _1, _2 … roots of an included merge layout and binds
        // them together as a View[], which this stub does not.
        if (childTag.startsWith("layout") && childTag.endsWith("_0") && childTag.indexOf('/') > 0) {
          int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
          if (includeIndex >= 0) {
            isInclude = true;
            minInclude = includeIndex + 1;
            int index = includes.indexes[indexInIncludes][includeIndex];
            int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
            bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
          }
        }
      }
      if (!isInclude) {
        mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
      }
    }
  }

  private static int findIncludeIndex(String tag, int minInclude, IncludedLayouts includes,
      int indexInIncludes) {
    String layoutName = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    String[] layouts = includes.layouts[indexInIncludes];
    if (layouts == null) {
      return -1;
    }
    for (int i = minInclude; i < layouts.length; i++) {
      if (layoutName.equals(layouts[i])) {
        return i;
      }
    }
    return -1;
  }

  private static boolean isNumeric(String s, int start) {
    if (start >= s.length()) {
      return false;
    }
    for (int i = start; i < s.length(); i++) {
      if (!Character.isDigit(s.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  // ---- unboxing of nullable values read in binding expressions

  public static int safeUnbox(Integer boxed) {
    return boxed == null ? 0 : boxed;
  }

  public static long safeUnbox(Long boxed) {
    return boxed == null ? 0L : boxed;
  }

  public static boolean safeUnbox(Boolean boxed) {
    return boxed != null && boxed;
  }

  /** Layouts included inside bound views: per binding slot, the layout names, their slots and ids. */
  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
