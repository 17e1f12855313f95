/*
 * Base activity for screens whose ViewBinding type is the first generic argument. onCreate applies
 * shared setup and a white status bar, creates the presenter, inflates the binding by reflection
 * and makes its root the content view, then defers initData to the first main-thread idle pass.
 * The presenter is attached with the activity as its view on each resume and detached in
 * onDestroy, and finish adds a slide transition.
 */
package com.rendalix.afspdf.base;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.ActivitySetup;
import unnamed.BasePresenter;
import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;
import com.rendalix.afspdf.R;
import unnamed.PdfDocumentCallback;
import unnamed.SystemBarHelper;

public abstract class BaseMvpAPPCompatActivity<B extends ViewBinding, V extends PdfDocumentCallback, T extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Public so subclasses and collaborators can reach the views; it is set once in onCreate, and
     * onCreate throws rather than return with it still null.
     */
    public B binding;
    private View contentView;
    public T presenter;

    protected abstract void initData(Bundle savedInstanceState);


    /**
     * Returning false tells MessageQueue to drop the idle handler, so initData runs once per
     * onCreate rather than at every idle pass.
     */
    private boolean runPostCreate(Bundle savedInstanceState) {
        initData(savedInstanceState);
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so this exit animation replaces the default one for this
        // close.
        overridePendingTransition(com.rendalix.afspdf.R.anim.slide_in_left, com.rendalix.afspdf.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySetup.apply(this);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Created before the binding exists, so a presenter constructor must not touch views.
        presenter = createPresenter();


        // 获取由 ViewBinding代理 生成的 ViewBinding类
        Type genericSuperclass = getClass().getGenericSuperclass();
        // This holds when the concrete class names real type arguments for this class, e.g. Foo
        // extends BaseMvpAPPCompatActivity<ActivityAboutBinding, ...>, which resolves index 0 to
        // ActivityAboutBinding and calls its static inflate(LayoutInflater). From a deeper
        // subclass, getGenericSuperclass describes its direct parent instead, which can leave
        // binding null and reach the throw below.
        if (genericSuperclass instanceof ParameterizedType) {
            try {
                Class formalTypeArguments = (Class) (((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
                Method inflate = formalTypeArguments.getMethod("inflate", LayoutInflater.class);
                binding = (B) inflate.invoke(null, getLayoutInflater());
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
        if (binding == null){
            throw new NullPointerException("binding is null");
        }
        contentView = binding.getRoot();
        setContentView(contentView);

        //机制:
        //1 为什么是主线程空闲时？
        // 主线程空闲意味着暂时没有马上要执行的消息（没有显示刷新、没有输入事件、没有下一次动画），这样的空闲阶段就是可以做空闲工作的最佳机会了。
        //2 为什么可以多次复用？
        // 这明显和 Message 的逻辑有点区别了，在 Looper.loop() 中每次处理完一条 Message，空闲或不空闲之间转移时，queueIdle()执行一次就够了，如果之前已经执行过了，就不要再次执行了
        //总结:
        // 它适用于一些不是立即需要执行但可以在主线程空闲时处理的任务。
        // 这包括一些后台任务、性能优化操作、UI界面优化等
        Looper.myQueue().addIdleHandler(() -> runPostCreate(savedInstanceState));
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.presenter != null) {
            // Runs on every resume with no detach in onPause, so attachView can be called several
            // times before the single detachView in onDestroy; the cast assumes the subclass
            // implements V.
            this.presenter.attachView(this, (V) this);
        }
    }


    public abstract T createPresenter();

}
