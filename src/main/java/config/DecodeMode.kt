package config

/** Which codes the scanner reads: QR codes only, or every format ZXing knows. */
enum class DecodeMode {
    DEFAULT,
    ALL
}
