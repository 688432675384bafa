/*
 * Returns whatever Random its PerThreadSource yields from get().
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    val randomSource = PerThreadSource(0)

    override fun random(): Random {
        return randomSource.get()
    }
}
