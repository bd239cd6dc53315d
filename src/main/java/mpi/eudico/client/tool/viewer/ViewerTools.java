package mpi.eudico.client.tool.viewer;

/**
 * Static helpers of the viewers: media time as text and back.
 */
public class ViewerTools {

    /**
     * Formats a media time as hh:mm:ss.sss, e.g. 3723.5 gives 01:02:03.500.
     *
     * @param seconds the time in seconds
     * @return the time text
     */
    public static String toString(double seconds) {
        long ms = Math.round(seconds * 1000);
        if (ms < 0) {
            ms = 0;
        }
        long hours = ms / 3600000;
        long minutes = (ms / 60000) % 60;
        long secs = (ms / 1000) % 60;
        return String.format("%02d:%02d:%02d.%03d", hours, minutes, secs, ms % 1000);
    }

    /**
     * Parses a time text of the form hh:mm:ss.sss; the leading fields may be left out
     * (mm:ss.sss, ss.sss).
     *
     * @param hhmmss the time text
     * @return the time in seconds, or -1 when the text is not a time
     */
    public static double toSeconds(String hhmmss) {
        if (hhmmss == null) {
            return -1;
        }
        String[] fields = hhmmss.trim().split(":", -1);
        if (fields.length > 3) {
            return -1;
        }
        double seconds = 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            boolean last = i == fields.length - 1;
            if (!field.matches(last ? "\\d+(\\.\\d*)?" : "\\d+")) {
                return -1;
            }
            double value = Double.parseDouble(field);
            if (i > 0 && value >= 60) {
                return -1;
            }
            seconds = seconds * 60 + value;
        }
        return seconds;
    }
}
