package app.upload

/** Joins an upload address and a path part into a builder that the token is appended to. */
object UploadPaths {
    object PathJoiner {
        fun join(base: String, part: String): StringBuilder = StringBuilder(base).append(part)
    }
}
