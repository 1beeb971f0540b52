/*
 * Page presenter built by Dagger with the model and the view, both passed up to BasePresenter. Its
 * BusinessList action and its destroy hook have empty bodies.
 */
package uni.UNI30FF611.page.businesslist;

import javax.inject.Inject;

import uni.jz.frame.dagger.scope.ActivityScope;
import uni.jz.frame.mvp.p.BasePresenter;

@ActivityScope
public class BusinessListPresenter extends BasePresenter<BusinessListModule, BusinessListBehovior.BusinessListView> implements BusinessListBehovior.BusinessListAction {

    @Inject
    public BusinessListPresenter(BusinessListModule m, BusinessListBehovior.BusinessListView v) {
        super(m, v);
    }

    @Override
    protected void onPresenterDestroy() {

    }


    @Override
    public void BusinessList(String mobile, String captcha) {

    }

}
