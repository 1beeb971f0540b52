package uni.UNI30FF611.base;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import uni.jz.frame.MyApp;
import uni.jz.frame.mvp.p.IPresenter;
import uni.jz.frame.mvp.v.IActivityView;

/**
 * Plain activity base with an injected presenter and application (see BaseActivity_MembersInjector).
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivityView {
    @Inject
    protected P presenter;
    @Inject
    protected MyApp myApp;
}
