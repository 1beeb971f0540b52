/*
 * Holds the two contracts of the order status screen: the view reports success through
 * OrderStatusSuccess, and the action side offers OrderStatus taking a question id and an order id.
 */
package uni.UNI30FF611.page.orderstatus;

import uni.jz.frame.mvp.p.IPresenter;
import uni.jz.frame.mvp.v.IActivityView;
import uni.jz.frame.mvp.v.IView;

public class OrderStatusBehovior {



    interface OrderStatusView extends IView, IActivityView {
        void OrderStatusSuccess();
    }

    interface OrderStatusAction extends IPresenter {
        void OrderStatus(String questionid, String orderid);
    }

}
