package config

/**
 * The scanner's decode settings: the codes it reads, whether it beeps, and the square it reads, as a part of the
 * frame's shorter side (zoom, also called ratio) moved by cropLeft/cropTop (offsetX/offsetY) pixels from the centre.
 */
class DecodeConfig {
    var mode = DecodeMode.DEFAULT
    var beep = false
    var zoom = 1f
    var cropLeft = 0
    var cropTop = 0

    var enabled by ::beep
    var ratio by ::zoom
    var offsetX by ::cropLeft
    var offsetY by ::cropTop
}
