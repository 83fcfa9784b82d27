package identifier.api

/** Why an advertising id could not be fetched. */
class IdentifierError(message: String) : Exception(message)
