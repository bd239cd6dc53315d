// Stand-in for the installer framework's installer proxy (an outside host, not served by any registry):
// installer variables with $NAME$ substitution, prop.X from the system properties, and the install log.
package com.zerog.ia.api.pub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps installer variables in a map, falls back to system properties for prop.-prefixed names,
 * replaces $NAME$ with values or empty text, and buffers log bytes.
 */
public class InstallerProxy {
    private static final Pattern VARIABLE = Pattern.compile("\\$([^$]+)\\$");

    private final Map<String, Object> variables = new HashMap<>();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final DataOutputStream logOutput = new DataOutputStream(log);

    public Object setVariable(String var, Object value) {
        return variables.put(var, value);
    }

    public Object getVariable(String var) {
        Object value = variables.get(var);
        if (value == null && var.startsWith("prop.")) {
            value = System.getProperty(var.substring(5));
        }
        return value;
    }

    public String substitute(String var) {
        Matcher m = VARIABLE.matcher(var);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object value = getVariable(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public DataOutput getLogOutput() {
        return logOutput;
    }

    public byte[] getLogBytes() {
        return log.toByteArray();
    }
}
