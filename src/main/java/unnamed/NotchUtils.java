/*
 * Detects and enables notch support through device-vendor classes reached only by reflection, so
 * the code still loads on devices where those classes are absent. hasNotch asks a vendor utility
 * whether the screen has a notch and falls back to false on any failure. addNotchScreenFlag wraps
 * the window's layout params in a vendor extension object and adds a flag to them. Both methods
 * log and swallow errors instead of throwing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class   NotchUtils {
    //华为刘海屏窗口标志
    private static final int NOTCH_IN_SCREEN_VOIO = 0x00010000;

    /**
     * Calls the static no-argument hasNotchInScreen reflectively and returns its result; the Class
     * object passed to invoke is ignored for a static method. A missing class or method, or any
     * other exception, is logged and yields false, and the outer Throwable catch also absorbs
     * Errors.
     */
    public static boolean hasNotch(Context context) {
        try {
            try {
                // 反射类路径
                String HW_NOTCH_SIZE_UTIL_CLASS_NAME = "com.huawei.android.util.HwNotchSizeUtil";
                // 获取类加载器
                Class<?> hwNotchSizeUtil =
                        context.getClassLoader().loadClass(HW_NOTCH_SIZE_UTIL_CLASS_NAME);
                // 获取需要反射调用的方法
                Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
                // 反射调用
                return (boolean) get.invoke(hwNotchSizeUtil);
            } catch (ClassNotFoundException e) {
                Log.e("test", "hasNotchInScreen ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e("test", "hasNotchInScreen NoSuchMethodException");
            } catch (Exception e) {
                Log.e("test", "hasNotchInScreen Exception");
            }
        } catch (Throwable e) {
            // 其他错误一律忽略
        }
        return false;

    }

    /**
     * A null window is ignored. Each reflection failure is logged and swallowed, so on devices
     * without the vendor class this method has no effect.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void addNotchScreenFlag(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        Class<?> layoutParamsExCls;
        try {
            layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            // The vendor wrapper is constructed around the window's own LayoutParams object, so
            // addHwFlags acts on that instance.
            Object layoutParamsExObj = con.newInstance(lp);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (IllegalAccessException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (InstantiationException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (InvocationTargetException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (Exception e) {
            Log.e("test", "other Exception");
        }

    }
}
