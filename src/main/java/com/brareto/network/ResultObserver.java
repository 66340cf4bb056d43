/*
 * Base RxJava observer that splits a raw response into a business status and body data. It sends
 * either the data to onResult or a NetworkException down the error path. Subclasses supply
 * getStatus, getBodyData, canBodyEmpty and onResult. Failures found in onNext and stream errors
 * both pass through handleNetworkException, which offers the exception first to this observer's
 * handleException and then to the global handler held by Http.
 */
package com.brareto.network;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import io.reactivex.observers.DisposableObserver;
import com.brareto.network.exception.DataParseException;
import com.brareto.network.exception.EmptyBodyException;
import com.brareto.network.exception.HttpException;
import com.brareto.network.exception.NetworkException;
import com.brareto.network.exception.StatusCodeException;

import httphandler.NetworkExceptionHandler;

/**
 * 回调观察者
 *
 * @param <R> 基础网络数据
 * @param <D> 加工后的业务数据
 * @param <S> 结果包（内容体）
 */
public abstract class ResultObserver<R, D, S extends BusinessStatus> extends DisposableObserver<R> implements NetworkExceptionHandler {

    /**
     * 处理异常
     *
     * @param e 网络异常
     */
    private void handleNetworkException(Throwable e) {
        //接口抛出异常
        final NetworkException finalError;
        // A NetworkException passes through unchanged, a Gson JsonParseException becomes a
        // DataParseException, and any other throwable becomes an HttpException.
        if (e instanceof NetworkException) {
            finalError = (NetworkException) e;
        } else {
            if (e instanceof JsonParseException) {
                //json解析异常
                finalError = new DataParseException((Exception) e);
            } else {
                //未知异常，包含网络中断等情况
                finalError = new HttpException(e);
            }
        }
        // A true return from handleException stops here. Otherwise the global handler runs if one
        // was set; with none set, the exception goes nowhere further.
        if (!handleException(finalError)) {
            NetworkExceptionHandler exceptionHandler = Http.getNetworkExceptionHandler();
            if (exceptionHandler != null) {//框架全局异常处理
                exceptionHandler.handleException(finalError);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        handleNetworkException(e);
        // onComplete also runs after an error, so an override there runs on both the success and
        // the failure path.
        onComplete();
    }

    @Override
    public void onNext(R response) {
        BusinessStatus status = getStatus(response);
        // A null status is replaced by a SimpleStatus, whose code then decides the branch below.
        if (status == null) {
            status = new SimpleStatus();
        }
        //先校验业务层级是否成功,成功走onResult(data)
        if (TextUtils.equals(status.getCode(), "OK")) {
            D data = getBodyData(response);
            // Example: with code "OK", getBodyData returning null and canBodyEmpty false, the
            // result is an EmptyBodyException and onResult is not called. With canBodyEmpty true,
            // onResult receives null.
            if (data == null && !canBodyEmpty()) {
                //data不允许为空，暂且返回默认错误
                handleNetworkException(new EmptyBodyException());
                return;
            }
            onResult(data);
        } else {
            //失败，走统一异常处理
            handleNetworkException(new StatusCodeException(status));
        }
    }

    /**
     * 处理单条异常，在此处可以进行初步的业务拦截，单拦截后不再走统一异常处理
     *
     * @param exception 异常
     * @return 是否已处理
     */
    @Override
    public boolean handleException(NetworkException exception) {
        // The default consumes nothing, so every exception reaches the global handler unless a
        // subclass returns true.
        return false;
    }

    @Override
    public void onComplete() {

    }

    /**
     * 如果body为空，是否认为是正确的返回<br/>
     * 例如响应体可能会返回null表示接口调用成功
     *
     * @return 是否允许为空
     */
    protected abstract boolean canBodyEmpty();

    /**
     * 提取结果
     *
     * @param response 请求响应结果
     * @return 如果没有与api进行特殊封装，则返回接口的data即可，否则需要展开
     */
    protected abstract D getBodyData(R response);

    /**
     * 提取业务层面的结果数据<br/>
     * 通常我们会对接口进行统一封装，内部包括一个业务错误code，errorMsg错误信息，和一个data数据等<br/>
     * 该方法需要返回对应的数据包装对象，然后根据此处返回的结果来判断当前的业务是否成功
     *
     * @param response 请求原数据（内部包含错误信息）
     * @return 如果没有与api进行特殊封装，则返回一个默认的成功对象，否则尝试根据原数据分析是否存在错误信息
     */
    protected abstract BusinessStatus getStatus(R response);

    /**
     * 顺利走完响应链得到响应结果
     *
     * @param data 响应结果
     */
    protected abstract void onResult(D data);
}
