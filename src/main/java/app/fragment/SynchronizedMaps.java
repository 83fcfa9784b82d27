/*
 * Creates a new empty HashMap wrapped so that each single call on it is synchronized.
 */
package app.fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SynchronizedMaps {

    public static Map newSynchronizedMap() {
        // Iterating over this map still needs the caller to lock it.
        return Collections.synchronizedMap(new HashMap<>());
    }
}
