/*
 * Reads a Shoebox text file from the test resources, writes it to a copy and reads the copy back,
 * checking that tiers, times and values survive the round trip. content prints each tier with its
 * tags as one string for comparison. At the end the tiers, time order and transcription of both
 * loads are unexported, because they are RMI objects.
 */
package mpi.eudico.server.corpora.clomimpl.shoebox;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;

import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShoeboxTranscriptionTest {
    @TempDir
    Path tmp;

    private static String content(ShoeboxTranscription t) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Object o : t.getTiers(null)) {
            Tier tier = (Tier) o;
            sb.append(tier.getName()).append(':');
            for (Object g : tier.getTags(null)) {
                Tag tag = (Tag) g;
                // Only a tag's first value is printed.
                sb.append(' ').append(tag.getBeginTime()).append('-').append(tag.getEndTime()).append(' ').append(tag.getValues().get(0));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    @Test
    void shoeboxFileRoundTrip() throws Exception {
        String sample = new File(getClass().getResource("/corpora/stories/frog.txt").toURI()).getPath();
        ShoeboxTranscription t = new ShoeboxTranscription("frog", null, sample);
        String expected = "ref: 0-1250 frog.001 1250-3000 frog.002\n"
            + "tx: 0-1250 er was eens 1250-3000 een kikker die in een vijver woonde\n"
            + "ft: 0-1250 once upon a time 1250-3000 a frog who lived in a pond\n";
        assertEquals(expected, content(t));
        assertEquals(4, t.getTimeOrder().size());

        Path copy = tmp.resolve("copy.txt");
        // The transcription is passed to its own store method, so one object both reads and writes
        // the format.
        t.storeTranscription(t, null, null, null, copy.toString(), 0);
        String text = Files.readString(copy);
        // The copy starts with the Shoebox header line, and each record gives its times in seconds
        // with three decimals as ELANBegin and ELANEnd, so 1250 ms is written as 1.250.
        assertTrue(text.startsWith("\\_sh v3.0  400  Text\n"));
        assertTrue(text.contains("\\ref frog.002\n\\ELANBegin 1.250\n\\ELANEnd 3.000\n\\tx een kikker"));
        ShoeboxTranscription back = new ShoeboxTranscription("copy", null, copy.toString());
        // The copy reads back to the same tiers, times and values as the original.
        assertEquals(expected, content(back));
        unexport(t);
        unexport(back);
    }

    /**
     * Unexports the tiers first, then the time order, then the transcription itself.
     */
    private static void unexport(ShoeboxTranscription t) throws Exception {
        for (Object tier : t.getTiers(null)) {
            UnicastRemoteObject.unexportObject((Remote) tier, true);
        }
        UnicastRemoteObject.unexportObject(t.getTimeOrder(), true);
        UnicastRemoteObject.unexportObject(t, true);
    }
}
