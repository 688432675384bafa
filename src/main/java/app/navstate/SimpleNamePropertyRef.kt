/*
 * A property reference whose get returns the simple class name of the receiver's runtime class.
 */
package app.navstate

import kotlin.jvm.internal.c0_2

class SimpleNamePropertyRef(
    owner: Any?,
    klass: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : c0_2(
    owner, klass, name, signature, flags,
) {
    override fun get(): Any? = receiver.javaClass.simpleName
}
