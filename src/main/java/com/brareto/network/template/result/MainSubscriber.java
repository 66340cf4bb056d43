/*
 * Connects results built on MainBaseResult to ResultObserver. The payload comes from whichever
 * field the result's runtime type carries, and the status is built from the result's status,
 * message and code.
 */
package com.brareto.network.template.result;

import com.brareto.network.BusinessStatus;
import com.brareto.network.ResultObserver;

public abstract class MainSubscriber<R extends MainBaseResult,D> extends ResultObserver<R,D, BusinessStatus> {


    @Override
    protected D getBodyData(R data) {
        // The more specific types are tested before MainBaseResult, which returns the result
        // itself. A null result fails every test and gives null.
        if(data instanceof ResultInfo){
            return (D) ((ResultInfo<D>) data).info;
        }else if(data instanceof ResultList){
            return (D) ((ResultList<D>) data).list;
        }else if(data instanceof MainResult){
            return (D) ((MainResult<D>) data).data;
        }else if(data instanceof MainBaseResult){
            return (D)data;
        }
        return null;
    }

    @Override
    protected BusinessStatus getStatus(R response) {
        return new MainStatus(response.status,response.message,response.code);
    }

    /**
     * 成功数据中，body为空时，是否认为成功数据为空
     */
    @Override

    protected boolean canBodyEmpty() {
        return false;
    }
}
