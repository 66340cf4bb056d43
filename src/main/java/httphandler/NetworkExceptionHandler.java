package httphandler;

import com.brareto.network.exception.NetworkException;

/**
 * 网络异常处理器
 */
public interface NetworkExceptionHandler {
    /**
     * @return 是否已处理
     */
    boolean handleException(NetworkException exception);
}
