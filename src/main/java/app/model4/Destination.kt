/*
 * Models where something is sent: either a letter string or a selectable contact.
 */
package app.model4

sealed class Destination {
    data class LetterTarget(val letter: String) : Destination()
    data class ContactTarget(val contact: SelectableItem2) : Destination()
}
