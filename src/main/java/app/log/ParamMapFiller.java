/*
 * Puts four int values into a raw HashMap under four keys, each value boxed to Integer.
 */
package app.log;

import java.util.HashMap;

public final class ParamMapFiller {
    public static void fillParams(int firstValue, HashMap params, String firstKey, int secondValue,
            String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        // The puts run in this order, so if two keys are equal, the later value wins.
        params.put(firstKey, firstValue);
        params.put(secondKey, secondValue);
        params.put(thirdKey, thirdValue);
        params.put(fourthKey, fourthValue);
    }
}
