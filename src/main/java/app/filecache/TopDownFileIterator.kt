/*
 * Walks one directory level lazily. computeNext returns root first, then each direct child from
 * one listFiles call, then null.
 */
package app.filecache

import java.io.File

class TopDownFileIterator(file: File) : FileIterator(file) {
    var rootVisited: Boolean = false
    var children: Array<File>? = null
    var index: Int = 0

    // The root comes first, then its children
    override fun computeNext(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        }

        // Once index has passed the end of a listed array, the walk ends without listing again.
        children.let {
            if (it != null && index >= it.size) {
                return null
            }
        }
        if (children == null) {
            children = root.listFiles()
            // A null or empty listing ends the walk; a null one leaves children unset, so the next
            // call lists again.
            if (children == null || children!!.isEmpty()) {
                return null
            }
        }
        return children!![index++]
    }
}
