/*
 * Carries a server error code, a message and an extra string. Callers test the code against either
 * a token-expiry code they pass in or the default one from Constant.
 */
package uni.jz.frame.config.error;

import uni.jz.frame.config.Constant;

/**
 * 服务器的异常(服务器内部导致的异常)
 */

public class ServiceException extends RuntimeException {
    private final int mErrorCode;
    /**
     * Holds the response data string passed in by the converter, which is null when the error
     * response had no data.
     */
    private final String mExtra;

    public ServiceException(int errorCode, String msg, String extra) {
        super(msg);
        this.mErrorCode = errorCode;
        this.mExtra = extra;
    }

    /**
     * 判断当前异常是否是服务器Token失效
     *
     * @param expriedErrorCode 根据服务器不同的约定，"Token过期码"可能不同
     * @return 判断结果
     */
    public boolean isTokenExpried(int expriedErrorCode) {
        return mErrorCode == expriedErrorCode;
    }

    /**
     * 默认的判断当前异常是否是服务器Token失效
     * 默认情况下错误码是102认为是"Token过期码"
     *
     * @return 判断结果
     */
    public boolean defaultIsTokenExpried() {
        return mErrorCode == Constant.TOKEN_EXPRIED;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getExtra() {
        return mExtra;
    }
}
