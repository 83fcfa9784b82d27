package app.text;

public final class StringConcat {

    /**
     * Joins with +, so a null side becomes "null", e.g. concat(null, "x") gives "nullx".
     */
    @SuppressWarnings("unused")
    public static String concat(String a, String b) {
        return a + b;
    }

    /** Joins three parts with +, as concat(a, b) does. */
    public static String concat(CharSequence a, String b, String c) {
        return a + b + c;
    }
}
