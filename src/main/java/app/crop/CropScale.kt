package app.crop

/**
 * Scale that makes a [bitmapWidth] x [bitmapHeight] bitmap cover a [viewWidth] x [viewHeight]
 * viewport (bitmap pixels to view pixels at zoom 1); 0 for an empty bitmap.
 */
fun coverScale(bitmapWidth: Int, bitmapHeight: Int, viewWidth: Float, viewHeight: Float): Float {
    if (bitmapWidth <= 0 || bitmapHeight <= 0) return 0f
    return maxOf(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
}

/**
 * Extra scale the preview needs on top of its ContentScale.Fit drawing so that the bitmap covers
 * the viewport, matching [coverScale]; 1 for an empty bitmap.
 */
fun computeFitScale(bitmapWidth: Int, bitmapHeight: Int, viewWidth: Float, viewHeight: Float): Float {
    if (bitmapWidth <= 0 || bitmapHeight <= 0) return 1f
    val fit = minOf(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
    return coverScale(bitmapWidth, bitmapHeight, viewWidth, viewHeight) / fit
}
