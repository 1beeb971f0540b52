/*
 * Declares the MVP contract for the page: the view callbacks the presenter may call, and the
 * action the presenter offers.
 */
package uni.UNI30FF611.page.businesslist;

import uni.jz.frame.mvp.p.IPresenter;
import uni.jz.frame.mvp.v.IActivityView;
import uni.jz.frame.mvp.v.IView;

public class BusinessListBehovior {
    interface BusinessListView extends IView, IActivityView{


        void BusinessListSuccess();
    }

    interface BusinessListAction extends IPresenter {

        void BusinessList(String mobile, String captcha);
    }
}
