package app.core.text.util;

public class UriPrefixBuilder {

    /** Appends {@code first} and {@code second} to {@code builder} and returns its text. */
    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
