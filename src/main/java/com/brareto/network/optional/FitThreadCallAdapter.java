package com.brareto.network.optional;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * retrofit 适配lifecycle
 * 1,拦截请求线程
 * 2,拦截响应线程
 * 3,自动绑定lifecycle，实现自动取消
 */
public class FitThreadCallAdapter<R> implements CallAdapter<R, Object> {

    private final CallAdapter<R, Object> delegate;
    /**
     * Maps each source observable to its takeUntil trigger. An entry leaves when the request
     * completes, fails or is disposed, or when destroy clears the map.
     */
    private Map<Observable<?>, Observer<? super Void>> pendingSubscribers;
    private boolean destroyed;

    public FitThreadCallAdapter(CallAdapter<R, Object> delegate,Lifecycle lifecycle) {
        this.delegate = delegate;
        pendingSubscribers=new HashMap<>();
        // Auto-cancel only works with a lifecycle. Without one, entries stay until the request
        // ends.
        if (lifecycle!=null){
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                    if (event==Lifecycle.Event.ON_DESTROY){
                        // Set before signalling, so a takeUntil subscribed after destroy ends at
                        // once.
                        FitThreadCallAdapter.this.destroyed=true;
                        // A copy, as each disposed request removes its own entry.
                        for (Observer<? super Void> trigger :
                                new ArrayList<>(FitThreadCallAdapter.this.pendingSubscribers.values())) {
                            // Emitting into the takeUntil trigger disposes the upstream request.
                            trigger.onNext(null);
                        }
                        pendingSubscribers.clear();
                        // Unregistering stops the lifecycle from keeping this adapter reachable
                        // after destroy.
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    @Override
    public Object adapt(Call<R> call) {
        Object adapted;
        if(delegate==null) return null;
        else {
            adapted= delegate.adapt(call);
            // Only Observable results get thread switching and cancellation. Any other adapted
            // type is returned unchanged.
            if (adapted instanceof Observable) {
                Observable<R> observable = (Observable<R>) adapted;
                adapted = observable
                        //切换网络请求所在线程
                        .subscribeOn(Schedulers.io())
                        // 切换网络响应回调所在线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action(){
                            @Override
                            public void run() throws Exception {
                                // Uses the same key as the put below, so the entry is removed once
                                // the request completes, fails or is disposed.
                                pendingSubscribers.remove(observable);
                            }
                        })
                        .takeUntil(new Observable<Void>() {
                            @Override
                            protected void subscribeActual(Observer<? super Void> observer) {
                                // A second subscription overwrites the first entry, because the
                                // key is the original observable.
                                if (FitThreadCallAdapter.this.destroyed) {
                                    observer.onNext(null);
                                } else {
                                    pendingSubscribers.put(observable, observer);
                                }
                            }
                        })
                ;
            }
        }
        return adapted;
    }

    @Override
    public Type responseType() {
        return delegate.responseType();
    }
}
