/*
 * Unchecked exception that carries only a message, with no error code.
 */
package uni.jz.frame.config.error;

public class TokenExpiredException extends RuntimeException {
    public TokenExpiredException(String message) {
        super(message);
    }
}
