/*
 * Generic MVP base activity where the binding comes from BindingFactory.inflate and is exposed
 * through getBinding. onCreate runs shared setup first. On API 26 only, it checks by reflection
 * whether the window theme is translucent or floating, and if so clears the requested screen
 * orientation. It then creates the presenter, sets the binding root as content and queues initData
 * for the first main-thread idle pass. The presenter is attached on every resume and detached in
 * onDestroy.
 */
package com.rendalix.afspdf.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.ActivitySetup;
import unnamed.BasePresenter;
import unnamed.BindingFactory;
import androidx.viewbinding.ViewBinding;
import unnamed.Logger;
import unnamed.PdfDocumentCallback;

/**
 * 思路：
 *    1 onCreate 不写任何资源初始化，只要
 *      1） 获取ViewBinding
 *      2)  contentView 赋值
 *      3） setContentView
 *      4)  绑定presenter
 *      5）MessageQueue 执行initData(savedInstanceState)
 *
 *      createPresenter 返回泛型形参指定的类型
 * */


public abstract class BaseMvpActivity<B extends ViewBinding, V, T extends BasePresenter<V>> extends AppCompatActivity {

    private View contentView;
    public T presenter;
    /**
     * Private and set once in onCreate; subclasses read it through getBinding, which returns null
     * before onCreate has run.
     */
    private B binding;


    /**
     * Builds the window attributes from the platform's internal styleable array and passes them to
     * ActivityInfo.isTranslucentOrFloating, both reached by reflection. Any exception along the
     * way is printed and yields false, so the orientation step is then skipped.
     */
    private boolean isTranslucent() {
        boolean result = false;
        try {//try if it is TRANSLUCENT
            Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray typedArray = obtainStyledAttributes(windowStyleable);
            Class activityInfoClass = ActivityInfo.class;
            Method isTranslucentOrFloating = activityInfoClass.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloating.setAccessible(true);
            result = (boolean) isTranslucentOrFloating.invoke(null, typedArray);
            isTranslucentOrFloating.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解决Only fullscreen opaque activities can request orientation
     */
    private boolean unlockOrientation() {
        // Overwrites the requested orientation in the activity's private ActivityInfo with
        // UNSPECIFIED. It returns true only when the field was read and written without an
        // exception, and the caller only logs that value.
        boolean result=false;
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo a = (ActivityInfo) activityInfoField.get(this);
            a.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            result=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean postInit(Bundle savedInstanceState) {
        initData(savedInstanceState);
        // false removes the idle handler after its first run, so initData is called once per
        // onCreate.
        return false;
    }

    public B getBinding() {
        return binding;
    }



    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.rendalix.afspdf.R.anim.slide_in_left, com.rendalix.afspdf.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySetup.apply(this);
        //解决Only fullscreen opaque activities can request orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucent()) {
                Logger.info("base","onCreate fixOrientation when Oreo, result = " + unlockOrientation());
            }
        }
        presenter = createPresenter();
        // The factory result is cast unchecked to B; a null result aborts onCreate with the
        // NullPointerException below.
        binding = (B) BindingFactory.inflate(this);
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
        Looper.myQueue().addIdleHandler(() -> BaseMvpActivity.this.postInit(savedInstanceState));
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
            // V has no bound in this class, so nothing at compile time checks that the subclass
            // actually implements it.
            this.presenter.attachView( this, (V) this);
        }
    }

    protected abstract void initData(Bundle savedInstanceState);


    /**
     * Called in onCreate before the binding is inflated, so a presenter must not reach for views
     * while it is being built.
     */
    public abstract T createPresenter();

}
