package mpi.bc;

/**
 * XML text helpers.
 */
public class XMLUtil {
    private XMLUtil() {
    }

    /**
     * Replaces the characters &amp; &lt; &gt; &quot; and ' by their standard entities.
     */
    public static String toStdEnt(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
