package stubprint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

/**
 * Stand-in for a printer (the build machines have no print service): one PostScript "printer"
 * that writes each print job to a file, the system property printFile or else
 * ~/corex-print.ps. Registered in META-INF/services/javax.print.PrintServiceLookup.
 */
public class FilePrintServiceLookup extends PrintServiceLookup {

    /** A new service each time, so each print job starts the file anew. */
    private static StreamPrintService newService() {
        StreamPrintServiceFactory[] f = StreamPrintServiceFactory
            .lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE,
                "application/postscript");
        return f.length == 0 ? null : f[0].getPrintService(new FileOnFirstWrite());
    }

    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        PrintService s = newService();
        if (s == null || (flavor != null && !s.isDocFlavorSupported(flavor))) {
            return new PrintService[0];
        }
        return new PrintService[] {s};
    }

    public PrintService[] getPrintServices() {
        return getPrintServices(null, null);
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors,
        AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    public PrintService getDefaultPrintService() {
        return newService();
    }

    /** Opens (and empties) the file at the first byte written. */
    private static class FileOnFirstWrite extends OutputStream {
        private OutputStream out;

        private OutputStream out() throws IOException {
            if (out == null) {
                String name = System.getProperty("printFile",
                    System.getProperty("user.home") + "/corex-print.ps");
                out = new FileOutputStream(name);
                System.out.println("Printing to " + name);
            }
            return out;
        }

        public void write(int b) throws IOException {
            out().write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException {
            out().write(b, off, len);
        }

        public void flush() throws IOException {
            if (out != null) {
                out.flush();
            }
        }

        public void close() throws IOException {
            if (out != null) {
                out.close();
            }
        }
    }
}
