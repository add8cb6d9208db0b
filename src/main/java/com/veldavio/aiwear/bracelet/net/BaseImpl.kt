/*
 * Builds the service proxy at construction from the direct subclass's type argument, through the
 * app-wide Retrofit factory.
 */
package com.veldavio.aiwear.bracelet.net

import com.veldavio.aiwear.bracelet.App
import java.lang.reflect.ParameterizedType

open class BaseImpl<Service> {
    protected var mService: Service

    init {
        mService = App.getInstance().retrofitFactory.create(serviceClass)
    }

    // Service interface taken from the subclass's generic type argument
    private val serviceClass: Class<Service>
        get() {
            // The subclass must extend BaseImpl directly with a plain class argument, or a cast
            // here fails.
            val superclass = javaClass.genericSuperclass as ParameterizedType?
            val type = superclass!!.actualTypeArguments[0]
            return type as Class<Service>
        }
}
