/*
 * Reads phone rows from the contacts provider and merges them into one SelectableItem2 per contact
 * id. It then turns those items into letter headers, each followed by its contact rows, for the
 * picker list.
 */
package app.files

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import app.base.BaseViewModel
import app.bitmap.MediaUtils
import app.model4.Destination
import app.model4.SelectableItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The contact picker's model: the phone's contacts with their numbers, and their list under initial letters. */
class ContactRepository(application: Application) : BaseViewModel(application) {

    suspend fun loadContacts(context: Context): List<SelectableItem2> = withContext(Dispatchers.IO) {
        // linkedMapOf keeps contacts in the order first seen, which is the query's name-ascending
        // order.
        val byId = linkedMapOf<Long, SelectableItem2>()
        context.contentResolver.query(
            Phone.CONTENT_URI, arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER), null, null,
            Phone.DISPLAY_NAME + " ASC"
        )?.use { c ->
            while (c.moveToNext()) {
                val id = c.getLong(0)
                val contact = byId[id] ?: SelectableItem2(
                    ContentUris.withAppendedId(Contacts.CONTENT_URI, id), c.getString(1) ?: "", id.toString()
                )
                // Each phone row adds its number to the contact through copy. For example, two
                // rows for id 7 with numbers A and B give one item whose numbers are [A, B]; a
                // null number is stored as an empty string.
                byId[id] = contact.copy(numbers = contact.numbers + (c.getString(2) ?: ""))
            }
        }
        // Runs on Dispatchers.IO; a null cursor gives an empty list.
        byId.values.toList()
    }

    /** The contacts sorted by their initial letter, each letter's group headed by the letter. */
    fun groupByInitial(items: List<SelectableItem2>): List<Destination> =
        items.groupBy { MediaUtils.getFirstLetter(it.name) }.toSortedMap().flatMap { (letter, group) ->
            listOf(Destination.LetterTarget(letter)) + group.map { Destination.ContactTarget(it) }
        }
}
