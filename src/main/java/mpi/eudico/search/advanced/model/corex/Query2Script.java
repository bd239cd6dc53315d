package mpi.eudico.search.advanced.model.corex;

import java.util.Iterator;
import java.util.Map;

import mpi.eudico.search.advanced.query.model.Constraint;
import mpi.eudico.search.advanced.query.model.DependentConstraint;
import mpi.eudico.search.advanced.query.model.Query;
import mpi.eudico.search.advanced.query.model.RestrictedAnchorConstraint;

/**
 * Writes a query as the text the search script reads:
 * <pre>
 * QUERY
 * C nr TRACK c|i lower upper unit regex name=value;...   (tab separated, one line per constraint)
 * END
 * </pre>
 * The first C line is the anchor. In a search within a result, constraint 2 is written as the
 * anchor and the engine applies its window itself.
 */
public class Query2Script {

    public static String translate(Query q) {
        StringBuffer sb = new StringBuffer("QUERY\n");
        int first = 1;
        if (q.getAnchorConstraint() instanceof RestrictedAnchorConstraint) {
            first = 2;
            line(sb, 2, q.getDependentConstraint(2), 0, 0, "w");
        } else {
            line(sb, 1, q.getAnchorConstraint(), 0, 0, "w");
        }
        for (int nr = first + 1; nr <= q.getConstraintCount(); nr++) {
            DependentConstraint d = q.getDependentConstraint(nr);
            line(sb, nr, d, d.getLowerBoundary(), d.getUpperBoundary(),
                 CGNType.getType().getUnitMnemonic(d.getUnit()));
        }
        return sb.append("END").toString();
    }

    private static void line(StringBuffer sb, int nr, Constraint c, long lower, long upper,
                             String unit) {
        boolean caseSensitive = c.isCaseSensitive() ||
                CGNType.getType().strictCaseSensitive(c.getTierName());
        sb.append("C\t").append(nr).append('\t').append(c.getTierName()).append('\t')
          .append(caseSensitive ? "c" : "i").append('\t').append(lower).append('\t')
          .append(upper).append('\t').append(unit).append('\t')
          .append(toRegex(c.getPattern())).append('\t');
        if (c.getAttributes() != null) {
            Iterator it = c.getAttributes().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                sb.append(e.getKey()).append('=').append(e.getValue());
                if (it.hasNext()) {
                    sb.append(';');
                }
            }
        }
        sb.append('\n');
    }

    /** '*' becomes ".*", other ASCII non-alphanumerics are escaped; empty means anything. */
    static String toRegex(String pattern) {
        if (pattern == null || pattern.length() == 0) {
            return ".*";
        }
        StringBuffer re = new StringBuffer();
        for (int i = 0; i < pattern.length(); i++) {
            char ch = pattern.charAt(i);
            if (ch == '*') {
                re.append(".*");
            } else if (ch < 128 && !Character.isLetterOrDigit(ch)) {
                re.append('\\').append(ch);
            } else {
                re.append(ch);
            }
        }
        return re.toString();
    }
}
