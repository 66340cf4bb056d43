/*
 * Connects SecondResult to ResultObserver: the payload is its data field, and the status comes
 * from its code and msg.
 */
package com.brareto.network.template.result;

import android.text.TextUtils;

import com.brareto.network.BusinessStatus;
import com.brareto.network.SimpleStatus;
import com.brareto.network.ResultObserver;

public abstract class SecondSubscribe<D> extends ResultObserver<SecondResult<D> ,D, BusinessStatus> {


    @Override
    protected D getBodyData(SecondResult<D> data) {
        return data.data;
    }

    @Override
    protected BusinessStatus getStatus(SecondResult<D> response) {
        // Only the exact string "200" counts as OK; any other code, null included, becomes
        // OTHER_ERROR.
        String status = TextUtils.equals("200", response.code)?"OK":"OTHER_ERROR";
        String msg = response.msg;
        return new SimpleStatus(status,msg);
    }

    @Override
    protected boolean canBodyEmpty() {
        return false;
    }
}
