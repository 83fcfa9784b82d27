/*
 * Appends value's lowercase unsigned hex digits to sb and returns sb's whole text, e.g. -1 gives
 * ffffffff.
 */
package app.hex;

public final class HexAppender {

    @SuppressWarnings("unused")
    public static String appendHex(int value, StringBuilder sb) {
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }
}
