package strings;

/**
 * String joining helpers that the minifier outlined from the share texts and queries.
 */
public final class StringConcat {
    /**
     * Holds static helpers only, so the class is never instantiated.
     */
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends two more strings to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * Gives a new builder that starts with text, to be finished with appendAndBuild.
     */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
