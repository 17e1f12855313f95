/*
 * Base activity that builds its view binding by reflection and shows the binding's root as the
 * content view. The binding class is taken from the subclass's first type argument, and its static
 * inflate(LayoutInflater) is called. If no binding results, the activity finishes. Disposables
 * passed to addDisposable are kept in one composite, which is disposed in onDestroy after the
 * superclass call.
 */
package com.rendalix.afspdf.afs.base

import android.os.Handler
import android.view.LayoutInflater
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.viewbinding.ViewBinding
import unnamed.AppHandler

abstract class AppActivity<VB : ViewBinding> : BaseUIActivity() {
    lateinit var binding: VB
    /** The app's main-thread handler, for posting work back to the screen. */
    val handler: Handler get() = AppHandler.handler
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initBinding(): Boolean {
        // The first type argument is the binding class; its static inflate(LayoutInflater) creates the binding
        val superClass = javaClass.genericSuperclass
        // This check passes only for the direct generic superclass, so a subclass of a concrete
        // subclass gets no binding here.
        if (superClass is ParameterizedType) {
            try {
                val classType = superClass.actualTypeArguments[0]
                val aClass = classType as Class<*>
                val inflate: Method = aClass.getMethod("inflate", LayoutInflater::class.java)
                val obj = inflate.invoke(null, layoutInflater)
                binding = obj as VB
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any failure above leaves binding unset, so the activity finishes but still returns true.
        if (!hasBinding()) {
            finish()
            return true
        }
        setContentView(binding.root)
        return true
    }

    fun hasBinding(): Boolean {
        return ::binding.isInitialized
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

}
