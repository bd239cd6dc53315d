/*
 * Converts between a Transcription and an annotation document through a DOM tree. read parses the
 * file and turns TIME_SLOTs into slots that timeOrdered puts in time order. It builds all
 * linguistic types before any tier, so each tier can look up its type by name, and it wraps each
 * ALIGNABLE_ANNOTATION as a tag on its tier. write builds a new tree from the tiers chosen by
 * tiersToWrite. slotNumber maps each tag's begin and end to a position in a slot list that starts
 * as the transcription's time order and may grow, so TIME_SLOT elements are written only after all
 * tags are done. Parse, I/O and transform failures reach the caller as a RemoteException.
 */
package mpi.eudico.server.corpora.clomimpl.dobes;

import java.io.File;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import mpi.eudico.server.corpora.authorization.Identity;
import mpi.eudico.server.corpora.authorization.NoAccessException;
import mpi.eudico.server.corpora.clom.MediaObject;
import mpi.eudico.server.corpora.clom.Tag;
import mpi.eudico.server.corpora.clom.Tier;
import mpi.eudico.server.corpora.clom.TimeSlot;
import mpi.eudico.server.corpora.clom.Transcription;
import mpi.eudico.server.corpora.clomimpl.abstr.AnnotationImpl;
import mpi.eudico.server.corpora.clomimpl.abstr.AnnotationWrapperTag;
import mpi.eudico.server.corpora.clomimpl.abstr.EditableTierImpl;
import mpi.eudico.server.corpora.clomimpl.abstr.MediaObjectImpl;
import mpi.eudico.server.corpora.clomimpl.abstr.TierImpl;
import mpi.eudico.server.corpora.clomimpl.abstr.TimeSlotImpl;
import mpi.eudico.server.corpora.clomimpl.type.LinguisticType;

/**
 * Reads and writes the XML annotation format (.eaf) with the JDK's DOM, for all transcription
 * stores: ANNOTATION_DOCUMENT with HEADER/MEDIA_DESCRIPTOR, TIME_ORDER/TIME_SLOT,
 * TIER/ANNOTATION/ALIGNABLE_ANNOTATION/ANNOTATION_VALUE and LINGUISTIC_TYPE. Times are in ms;
 * a TIME_SLOT without TIME_VALUE is not time aligned. Every tag read is an
 * <code>AnnotationWrapperTag</code>.
 */
public class EAFReaderWriter {
    /**
     * Type name written as LINGUISTIC_TYPE_REF for tiers without a linguistic type; write adds a
     * matching LINGUISTIC_TYPE unless the transcription already has a type of this name.
     */
    private static final String DEFAULT_TYPE = "default-lt";

    private EAFReaderWriter() {
    }

    /** Fills the empty transcription from its file (<code>getFullPath()</code>). */
    public static void read(Transcription t, Identity user) throws RemoteException {
        Document doc;
        try {
            // Parses the whole file at once; any parser or I/O exception is wrapped below together
            // with the path.
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(t.getFullPath()));
        } catch (Exception e) {
            throw new RemoteException("cannot read " + t.getFullPath(), e);
        }
        Element root = doc.getDocumentElement();
        // Only the root element's name is checked; FORMAT and VERSION are not read, so a file of
        // any version is read the same way.
        if (!"ANNOTATION_DOCUMENT".equals(root.getTagName())) {
            throw new RemoteException(t.getFullPath() + " is not an annotation document");
        }
        // The author is set only when the attribute is present, because getAttribute would give an
        // empty string otherwise.
        if (root.hasAttribute("AUTHOR")) {
            t.setAuthor(root.getAttribute("AUTHOR"));
        }

        Vector media = new Vector();
        NodeList mds = root.getElementsByTagName("MEDIA_DESCRIPTOR");
        for (int i = 0; i < mds.getLength(); i++) {
            Element md = (Element) mds.item(i);
            // getElementsByTagName finds descriptors anywhere below the root, in document order; a
            // missing MIME_TYPE is passed as null, a missing MEDIA_URL as an empty string.
            media.add(new MediaObjectImpl(md.getAttribute("MEDIA_URL"), attr(md, "MIME_TYPE"), 0));
        }
        // The first descriptor becomes the main media file; with no descriptors, both settings are
        // left as they were.
        if (!media.isEmpty()) {
            t.setMediaDescriptors(media);
            t.setMainMediaFile(((MediaObject) media.get(0)).getMediaURL());
        }

        Map slots = new HashMap();
        List ordered = new ArrayList();
        NodeList tss = root.getElementsByTagName("TIME_SLOT");
        for (int i = 0; i < tss.getLength(); i++) {
            Element ts = (Element) tss.item(i);
            String value = attr(ts, "TIME_VALUE");
            // A slot without TIME_VALUE is built with time -1; a present value is trimmed before
            // parsing.
            TimeSlot slot = new TimeSlotImpl(value == null ? -1 : Long.parseLong(value.trim()));
            // Slots are keyed by their file id so that annotations can find them; for a repeated
            // id the map keeps only the last slot, though both go into the time order.
            slots.put(ts.getAttribute("TIME_SLOT_ID"), slot);
            ordered.add(slot);
        }
        // Sorting before setIndex makes each slot's index equal to its position in time order,
        // which slotNumber relies on when write meets a copy of a slot.
        ordered = timeOrdered(ordered);
        for (int i = 0; i < ordered.size(); i++) {
            TimeSlot slot = (TimeSlot) ordered.get(i);
            slot.setIndex(i);
            t.getTimeOrder().insertTimeSlot(slot, null, null);
        }

        Map types = new HashMap();
        NodeList lts = root.getElementsByTagName("LINGUISTIC_TYPE");
        for (int i = 0; i < lts.getLength(); i++) {
            Element lt = (Element) lts.item(i);
            LinguisticType type = new LinguisticType(lt.getAttribute("LINGUISTIC_TYPE_ID"));
            // Any TIME_ALIGNABLE other than exactly "false" makes the type time alignable, and so
            // does a missing attribute.
            type.setTimeAlignable(!"false".equals(lt.getAttribute("TIME_ALIGNABLE")));
            type.setConstraint(attr(lt, "CONSTRAINTS"));
            // The whole type map is built before any tier, so a tier finds its type wherever the
            // LINGUISTIC_TYPE element stands in the file.
            types.put(type.getLinguisticTypeName(), type);
            t.addLinguisticType(type);
        }

        NodeList tiers = root.getElementsByTagName("TIER");
        for (int i = 0; i < tiers.getLength(); i++) {
            Element te = (Element) tiers.item(i);
            EditableTierImpl tier = new EditableTierImpl(te.getAttribute("TIER_ID"), t, user);
            // An unknown or missing LINGUISTIC_TYPE_REF sets a null type; write then refers such a
            // tier to the default type.
            tier.setLinguisticType((LinguisticType) types.get(te.getAttribute("LINGUISTIC_TYPE_REF")));
            if (te.hasAttribute("DEFAULT_LOCALE")) {
                // The attribute value is taken as the locale's language code.
                tier.setDefaultLocale(new Locale(te.getAttribute("DEFAULT_LOCALE")));
            }
            // Only ALIGNABLE_ANNOTATION elements become tags; other annotation kinds under the
            // tier are skipped.
            NodeList anns = te.getElementsByTagName("ALIGNABLE_ANNOTATION");
            for (int j = 0; j < anns.getLength(); j++) {
                Element a = (Element) anns.item(j);
                TimeSlot b = (TimeSlot) slots.get(a.getAttribute("TIME_SLOT_REF1"));
                TimeSlot e = (TimeSlot) slots.get(a.getAttribute("TIME_SLOT_REF2"));
                // A dangling slot reference stops the whole read, and tiers added before this one
                // stay in the transcription.
                if (b == null || e == null) {
                    throw new RemoteException(t.getFullPath() + ": annotation "
                        + a.getAttribute("ANNOTATION_ID") + " refers to a missing time slot");
                }
                NodeList v = a.getElementsByTagName("ANNOTATION_VALUE");
                // Only the first ANNOTATION_VALUE is used; an annotation without one gets an empty
                // value.
                String value = v.getLength() == 0 ? "" : v.item(0).getTextContent();
                // Begin and end are the very slot objects put into the time order, so the tag
                // shares them rather than holding copies.
                tier.addTag(new AnnotationWrapperTag(new AnnotationImpl(a.getAttribute("ANNOTATION_ID"), value, b, e), tier));
            }
            t.addTier(tier);
        }
    }

    /**
     * Writes the transcription to the file, with the tiers named in tierNames in that order
     * (all tiers when null), marked with the given version.
     */
    public static void write(Transcription t, Vector tierNames, Identity user, String file, String version)
        throws RemoteException {
        try {
            // A fresh document is built on each call; nothing of the file's earlier content is
            // kept.
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("ANNOTATION_DOCUMENT");
            doc.appendChild(root);
            root.setAttribute("AUTHOR", t.getAuthor() == null ? "" : t.getAuthor());
            // DATE is the time of writing, with seconds and the zone offset as +hh:mm; FORMAT and
            // VERSION both carry the given version.
            root.setAttribute("DATE", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
            root.setAttribute("FORMAT", version);
            root.setAttribute("VERSION", version);

            Element header = child(root, "HEADER");
            header.setAttribute("MEDIA_FILE", "");
            header.setAttribute("TIME_UNITS", "milliseconds");
            Vector media = t.getMediaDescriptors();
            // With no descriptors, the main media object is written as the only descriptor if it
            // has a URL; it is added to the Vector that the transcription returned.
            if (media.isEmpty() && t.getMediaObject().getMediaURL() != null) {
                media.add(t.getMediaObject());
            }
            for (int i = 0; i < media.size(); i++) {
                MediaObject mo = (MediaObject) media.get(i);
                // MIME_TYPE is left out when unknown, which read turns back into null.
                Element md = child(header, "MEDIA_DESCRIPTOR");
                md.setAttribute("MEDIA_URL", mo.getMediaURL());
                if (mo.getMimeType() != null) {
                    md.setAttribute("MIME_TYPE", mo.getMimeType());
                }
            }

            // TIME_ORDER goes into the tree now, ahead of the tiers, but it is filled only after
            // all tags, because slotNumber may still append slots.
            Element order = child(root, "TIME_ORDER");
            List slots = new ArrayList();
            for (Enumeration e = t.getTimeOrder().elements(); e.hasMoreElements();) {
                slots.add(e.nextElement());
            }
            // known counts the slots taken from the time order; slotNumber trusts a slot's index
            // only below this bound, never for slots it appended itself.
            int known = slots.size();

            // A RemoteException thrown here passes unchanged through the rethrow at the end.
            Vector tiers = tiersToWrite(t, tierNames, user);
            List tierElements = new ArrayList();
            int annotationId = 0;
            boolean defaultTypeUsed = false;
            for (int i = 0; i < tiers.size(); i++) {
                Tier tier = (Tier) tiers.get(i);
                Element te = doc.createElement("TIER");
                // The tier element is listed before its tags are read, so a tier whose tags the
                // user may not see is still written, but empty.
                tierElements.add(te);
                te.setAttribute("TIER_ID", tier.getName());
                LinguisticType lt = tier instanceof TierImpl ? ((TierImpl) tier).getLinguisticType() : null;
                te.setAttribute("LINGUISTIC_TYPE_REF", lt == null ? DEFAULT_TYPE : lt.getLinguisticTypeName());
                // Records whether any tier refers to the default type, so that the default type is
                // defined only when it is needed.
                defaultTypeUsed |= lt == null;
                if (tier instanceof TierImpl) {
                    te.setAttribute("DEFAULT_LOCALE", ((TierImpl) tier).getDefaultLocale().getLanguage());
                }
                Vector tags;
                try {
                    tags = tier.getTags(user);
                } catch (NoAccessException e) {
                    continue;
                }
                for (int j = 0; j < tags.size(); j++) {
                    Tag tag = (Tag) tags.get(j);
                    int b;
                    int e;
                    if (tag instanceof AnnotationWrapperTag) {
                        // Wrapper tags use their annotation's slot objects, so tags that share a
                        // slot share one TIME_SLOT in the output.
                        b = slotNumber(slots, known, ((AnnotationWrapperTag) tag).getAnnotation().getBegin());
                        e = slotNumber(slots, known, ((AnnotationWrapperTag) tag).getAnnotation().getEnd());
                    } else {
                        // Other tags only have times, so a new slot is made for each end; unless
                        // slotNumber matches it to a listed slot, it becomes an extra TIME_SLOT.
                        b = slotNumber(slots, known, new TimeSlotImpl(tag.getBeginTime()));
                        e = slotNumber(slots, known, new TimeSlotImpl(tag.getEndTime()));
                    }
                    Element aa = child(child(te, "ANNOTATION"), "ALIGNABLE_ANNOTATION");
                    // Annotation ids are numbered across all tiers as a1, a2 and so on: unique
                    // within the file, but not the ids read from it.
                    aa.setAttribute("ANNOTATION_ID", "a" + (++annotationId));
                    // Slot positions are 0-based while ids start at ts1, so the slot at position 0
                    // is referred to as ts1, matching the ids given in the slot loop below.
                    aa.setAttribute("TIME_SLOT_REF1", "ts" + (b + 1));
                    aa.setAttribute("TIME_SLOT_REF2", "ts" + (e + 1));
                    Vector values = tag.getValues();
                    // Only the first value of a tag is written; a tag without values gets an empty
                    // ANNOTATION_VALUE.
                    child(aa, "ANNOTATION_VALUE").setTextContent(values.isEmpty() ? "" : String.valueOf(values.get(0)));
                }
            }
            // Every slot is written, appended ones included, so each reference made above has a
            // TIME_SLOT; a slot that is not time aligned gets no TIME_VALUE, as read expects.
            for (int i = 0; i < slots.size(); i++) {
                TimeSlot slot = (TimeSlot) slots.get(i);
                Element ts = child(order, "TIME_SLOT");
                ts.setAttribute("TIME_SLOT_ID", "ts" + (i + 1));
                if (slot.isTimeAligned()) {
                    ts.setAttribute("TIME_VALUE", Long.toString(slot.getTime()));
                }
            }
            // The root's children end up as HEADER, TIME_ORDER, the tiers, then the linguistic
            // types.
            for (int i = 0; i < tierElements.size(); i++) {
                root.appendChild((Element) tierElements.get(i));
            }
            Vector types = t.getLinguisticTypes();
            for (int i = 0; i < types.size(); i++) {
                LinguisticType lt = (LinguisticType) types.get(i);
                Element le = child(root, "LINGUISTIC_TYPE");
                le.setAttribute("LINGUISTIC_TYPE_ID", lt.getLinguisticTypeName());
                le.setAttribute("TIME_ALIGNABLE", Boolean.toString(lt.isTimeAlignable()));
                if (lt.getConstraint() != null) {
                    le.setAttribute("CONSTRAINTS", lt.getConstraint());
                }
                // A transcription type already named like the default type is written here, so the
                // default type is not added a second time below.
                defaultTypeUsed &= !DEFAULT_TYPE.equals(lt.getLinguisticTypeName());
            }
            if (defaultTypeUsed) {
                Element le = child(root, "LINGUISTIC_TYPE");
                le.setAttribute("LINGUISTIC_TYPE_ID", DEFAULT_TYPE);
                le.setAttribute("TIME_ALIGNABLE", "true");
            }

            Transformer out = TransformerFactory.newInstance().newTransformer();
            out.setOutputProperty(OutputKeys.INDENT, "yes");
            // Four-space indentation uses the Xalan-style output key, which the JDK's built-in
            // transformer reads.
            out.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            out.transform(new DOMSource(doc), new StreamResult(new File(file)));
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteException("cannot write " + file, e);
        }
    }

    /** The tiers named in tierNames, in that order; all tiers when tierNames is null. */
    static Vector tiersToWrite(Transcription t, Vector tierNames, Identity user) throws RemoteException {
        // Null means every tier that getTiers returns for this user.
        if (tierNames == null) {
            return t.getTiers(user);
        }
        Vector result = new Vector();
        for (int i = 0; i < tierNames.size(); i++) {
            // A name with no tier is skipped silently; a name given twice adds its tier twice, so
            // that tier is written twice.
            Tier tier = t.getTierWithId((String) tierNames.get(i));
            if (tier != null) {
                result.add(tier);
            }
        }
        return result;
    }

    /**
     * Slots in time order: time-aligned slots sorted by time, each slot without a time kept
     * right after the slot it followed in the file.
     */
    static List timeOrdered(List slots) {
        List groups = new ArrayList();
        List current = new ArrayList();
        for (int i = 0; i < slots.size(); i++) {
            TimeSlot s = (TimeSlot) slots.get(i);
            // Each time-aligned slot opens a new group, and a slot without time joins the group of
            // the slot before it; slots without time at the very start form a group of their own.
            if (s.isTimeAligned() && !current.isEmpty()) {
                groups.add(current);
                current = new ArrayList();
            }
            current.add(s);
        }
        if (!current.isEmpty()) {
            groups.add(current);
        }
        // Groups are sorted by their first slot's time, and List.sort is stable, so equal times
        // keep file order. Example: 100, none, 50 gives the groups [100, none] and [50], which
        // sort to 50, 100, none.
        groups.sort((a, b) -> Long.compare(((TimeSlot) ((List) a).get(0)).getTime(), ((TimeSlot) ((List) b).get(0)).getTime()));
        List result = new ArrayList();
        for (int i = 0; i < groups.size(); i++) {
            result.addAll((List) groups.get(i));
        }
        return result;
    }

    /**
     * The number of the slot in the time order (also for a copy: by index and time); a slot
     * that is not in the time order is added at the end.
     */
    private static int slotNumber(List slots, int known, TimeSlot slot) {
        // The slot itself is looked up first, by equals.
        int i = slots.indexOf(slot);
        if (i >= 0) {
            return i;
        }
        int k = slot.getIndex();
        // A copy is placed at its index only if that index is among the original slots and the
        // time there matches: index 3 with time 1200 maps to position 3 only if slot 3 also has
        // time 1200.
        if (k >= 0 && k < known && ((TimeSlot) slots.get(k)).getTime() == slot.getTime()) {
            return k;
        }
        // Any other slot is appended, and later tags whose slot equals it find it through indexOf.
        slots.add(slot);
        return slots.size() - 1;
    }

    private static Element child(Element parent, String name) {
        Element e = parent.getOwnerDocument().createElement(name);
        parent.appendChild(e);
        return e;
    }

    /**
     * Unlike getAttribute, this gives null for a missing attribute, so an absent value and an
     * empty one can be told apart.
     */
    private static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }
}
