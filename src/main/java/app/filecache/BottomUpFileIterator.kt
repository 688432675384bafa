/*
 * Walks one directory level lazily. Each computeNext call hands out the next direct child of root
 * from a single listFiles call, then root itself, then null.
 */
package app.filecache

import java.io.File

class BottomUpFileIterator(file: File) : FileIterator(file) {
    var rootVisited: Boolean = false
    var children: Array<File>? = null
    var index: Int = 0
    var listFailed: Boolean = false

    // Children come first, the root itself last
    override fun computeNext(): File? {
        // listFailed stops listFiles from being called again after it returned null, so an
        // unreadable directory yields only the root.
        if (!listFailed && children == null) {
            children = root.listFiles()
            if (children == null) {
                listFailed = true
            }
        }
        children.let { list ->
            if (list != null && index < list.size) {
                return list[index++]
            }
        }
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        return null
    }
}
