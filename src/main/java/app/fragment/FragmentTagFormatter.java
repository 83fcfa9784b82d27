/*
 * Builds one string from a prefix, then the fragment's string form, then a suffix, in that order.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentTagFormatter {

    public static String concatWithFragment(
            final String prefix,
            final Fragment fragment,
            final String suffix
    ) {
        // A null prefix throws from this constructor, while a null fragment or suffix appends the
        // text null.
        return new StringBuilder(prefix)
                .append(fragment)
                .append(suffix)
                .toString();
    }
}
