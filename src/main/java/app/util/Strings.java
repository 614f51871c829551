package app.util;

public class Strings {
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) builder.append(part);
        return builder.toString();
    }
}
