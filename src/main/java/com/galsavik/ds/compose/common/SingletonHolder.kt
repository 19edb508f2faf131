/*
 * Lazily creates one instance per holder using double-checked locking; the creator runs once and
 * is then dropped.
 */
package com.galsavik.ds.compose.common

//Maintains single instance of class.
open class SingletonHolder<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    /**
     * The argument is used only on the call that creates the instance; later calls get the same
     * instance whatever they pass.
     */
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
