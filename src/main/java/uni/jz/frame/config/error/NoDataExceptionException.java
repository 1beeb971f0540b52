/*
 * Thrown when a successful response carries a null data field.
 */
package uni.jz.frame.config.error;

/**
 * 向服务器请求无值的异常。
 */

public class NoDataExceptionException extends RuntimeException {
    public NoDataExceptionException() {
        super("服务器没有返回对应的Data数据", new Throwable("Server error"));
    }
}
