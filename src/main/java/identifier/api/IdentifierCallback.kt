package identifier.api

/** Receives the advertising id an [IdentifierProvider] fetches, or why it could not. */
interface IdentifierCallback {
    fun onSuccess(id: String?)
    fun onError(error: IdentifierError)
}
