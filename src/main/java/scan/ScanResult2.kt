package scan

/** A decoded code: its text and the format it was read as. */
data class ScanResult2(val text: String, val format: String)
