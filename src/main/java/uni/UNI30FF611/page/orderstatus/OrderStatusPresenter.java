/*
 * Presenter for the order status screen. It receives the module and the view through its injected
 * constructor and passes both to BasePresenter. OrderStatus and the destroy hook have empty
 * bodies, so it adds nothing to its base class.
 */
package uni.UNI30FF611.page.orderstatus;

import javax.inject.Inject;

import uni.jz.frame.dagger.scope.ActivityScope;
import uni.jz.frame.mvp.p.BasePresenter;

@ActivityScope
public class OrderStatusPresenter extends BasePresenter<OrderStatusModule, OrderStatusBehovior.OrderStatusView> implements OrderStatusBehovior.OrderStatusAction {

    @Inject
    public OrderStatusPresenter(OrderStatusModule module, OrderStatusBehovior.OrderStatusView view) {
        super(module, view);
    }

    @Override
    public void OrderStatus(String questionId, String orderid) {
    }

    @Override
    protected void onPresenterDestroy() {

    }
}
