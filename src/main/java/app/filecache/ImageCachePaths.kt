package app.filecache

import java.io.File
import app.compare.CompareUtilKt

public abstract class ImageCachePaths : CompareUtilKt() {
    public companion object {
        public const val ROOT_DIRECTORY: String = "image_cache"

        public fun File.resolveInImageCache(): File {
            val NAME = File(ROOT_DIRECTORY)
            val prefixLength = getRootLength(NAME.getPath())

            if (prefixLength > 0) return NAME

            // A non-empty path without a trailing separator gets one inserted, e.g. "cache" gives
            // "cache/image_cache".
            if (this.toString().isNotEmpty() &&
                !this.toString().endsWith(File.separatorChar)
            ) {
                return File("${this.toString()}${File.separatorChar}$ROOT_DIRECTORY")
            }

            // Paths that already end with a separator are joined as is, so "/data/" gives
            // "/data/image_cache".
            return File("${this.toString()}$ROOT_DIRECTORY")
        }

        // Length of the root prefix of the path, 0 when the path is relative
        private fun getRootLength(path: String): Int {
            val separatorChar = File.separatorChar

            val separatorIndex = path.indexOf(separatorChar, 0)

            return when {
                // A leading separator gives 1, e.g. "/a"; a double one also covers host and share,
                // e.g. "//host/share/x" gives 13.
                separatorIndex == 0 -> {
                    if (path.length <= 1 || path[1] != separatorChar) {
                        1
                    } else {
                        val nextSep1 = path.indexOf(separatorChar, 2)
                        if (nextSep1 < 0) 1 else {
                            val nextSep2 = path.indexOf(separatorChar, nextSep1 + 1)
                            if (nextSep2 >= 0) nextSep2 + 1 else path.length
                        }
                    }
                }

                // A drive prefix such as "C:/x" gives 3, covering the separator.
                separatorIndex > 0 && path[separatorIndex - 1] == ':' -> {
                    separatorIndex + 1
                }

                // With no separator but a colon, e.g. "C:", the whole string counts as the root.
                separatorIndex == -1 && path.contains(':') -> {
                    path.length
                }

                else -> 0
            }
        }
    }
}
