package outline.support.text.helper;

public class StringBuilders {
    public static StringBuilder of(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }
}
