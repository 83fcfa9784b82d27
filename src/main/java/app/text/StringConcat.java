package app.text;

public final class StringConcat {

    /**
     * Joins with +, so a null side becomes "null", e.g. concat(null, "x") gives "nullx".
     */
    @SuppressWarnings("unused")
    public static String concat(String a, String b) {
        return a + b;
    }
}
