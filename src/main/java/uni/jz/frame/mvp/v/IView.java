/*
 * Calls a presenter makes on its screen: open or close a loading dialog, show a message as text or
 * resource id, and navigate.
 */
package uni.jz.frame.mvp.v;

/**
 * View contract: loading dialog, messages and navigation.
 */
public interface IView {
    void showDialog(String message, boolean touchable);

    void showDialog(int resId, boolean touchable);

    void showMessage(String message);

    void showMessage(int messageId);

    void closeDialog();

    void gotoLogin();

    void gotoActivity(Class target);
}
