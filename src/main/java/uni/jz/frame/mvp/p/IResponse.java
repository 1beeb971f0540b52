package uni.jz.frame.mvp.p;

/**
 * Receives one value of a request started by BasePresenter.moduleExecute.
 */
public interface IResponse<T> {
    void onResponse(T response);
}
