package app.crop

/** The frame a picked image is cropped to: a circle for a profile photo, 16:9 for a cover. */
enum class CropShape {
    CIRCLE,
    COVER,
}
