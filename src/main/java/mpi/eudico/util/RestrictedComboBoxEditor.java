/*
 * A combo box editor whose text field accepts edits only inside the value list of a coded string
 * such as P(a,b,c). A DocumentFilter checks each insert, remove and replace against the current
 * text. An edit must fall after the first split char and before the last close char, must not
 * touch an existing separator, and must not add a separator, split char or close char. setItem
 * gets past the filter by raising the free flag while setText runs. The DELETE binding rebuilds
 * the text through setItem, so its wildcard swap is not blocked.
 */
package mpi.eudico.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Edits a coded value PREFIX(v1,v2,...): the prefix up to the split char and the closing char
 * stay as they are, and so does the number of values; the user changes the values between the
 * separators. DELETE turns the value at the caret into the wildcard.
 */
public class RestrictedComboBoxEditor implements ComboBoxEditor {
    private final char splitChar;
    private final char separator;
    private final char closeChar;
    private final char wildcard;
    private final JTextField field = new JTextField();
    /**
     * True only while setItem replaces the whole text; the filter then passes every edit, since
     * setText removes and inserts across the brackets, which it would otherwise refuse.
     */
    private boolean free;

    public RestrictedComboBoxEditor(char splitChar, char separator, char closeChar,
                                    char wildcard) {
        this.splitChar = splitChar;
        this.separator = separator;
        this.closeChar = closeChar;
        this.wildcard = wildcard;
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new Restriction());
        // DELETE is rebound, so it no longer removes the next char; it runs wildcardAtCaret
        // instead.
        field.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "wildcard");
        field.getActionMap().put("wildcard", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                wildcardAtCaret();
            }
        });
    }

    public Component getEditorComponent() {
        return field;
    }

    public void setItem(Object item) {
        free = true;
        try {
            field.setText(item == null ? "" : item.toString());
        } finally {
            // Reset in finally so a failing setText cannot leave the filter open.
            free = false;
        }
    }

    public Object getItem() {
        return field.getText();
    }

    public void selectAll() {
        field.selectAll();
    }

    public void addActionListener(ActionListener l) {
        field.addActionListener(l);
    }

    public void removeActionListener(ActionListener l) {
        field.removeActionListener(l);
    }

    /** Replaces the value around the caret by the wildcard. */
    void wildcardAtCaret() {
        String text = field.getText();
        int open = text.indexOf(splitChar);
        int close = text.lastIndexOf(closeChar);
        int caret = field.getCaretPosition();
        // Does nothing without a split char, without a close char after it, or when the caret lies
        // outside the list; the caret counts as inside from just after the split char up to just
        // before the close char.
        if (open < 0 || close <= open || caret <= open || caret > close) {
            return;
        }
        int start = caret;
        // Example: "P(ab,cd)" has open=1 and close=7, with the caret at 6 between c and d; start
        // stops at 5 after the comma and end stops at close=7, giving "P(ab,*)" with * as the
        // wildcard.
        while (start > open + 1 && text.charAt(start - 1) != separator) {
            start--;
        }
        int end = caret;
        while (end < close && text.charAt(end) != separator) {
            end++;
        }
        // Goes through setItem so the filter lets the rebuilt text in.
        setItem(text.substring(0, start) + wildcard + text.substring(end));
        // Puts the caret just after the new wildcard.
        field.setCaretPosition(start + 1);
    }

    /** Lets edits through only inside the values, without separators or the bracket chars. */
    private class Restriction extends DocumentFilter {

        private boolean allowed(FilterBypass fb, int offset, int length, String insert)
                throws BadLocationException {
            if (free) {
                return true;
            }
            String text = fb.getDocument().getText(0, fb.getDocument().getLength());
            int open = text.indexOf(splitChar);
            int close = text.lastIndexOf(closeChar);
            // Text that is not in the coded form is edited freely.
            if (open < 0 || close < open) {
                return true;
            }
            // offset <= open refuses edits at or before the split char, and offset+length > close
            // refuses those that reach the close char; an insert exactly at close is still allowed
            // and lands just before it.
            if (offset <= open || offset + length > close) {
                return false;
            }
            // Removing or replacing a span that holds a separator would merge two values and
            // change their count.
            if (text.substring(offset, offset + length).indexOf(separator) >= 0) {
                return false;
            }
            // insert is null for a remove, which needs only the span checks above.
            return insert == null || (insert.indexOf(separator) < 0 &&
                    insert.indexOf(splitChar) < 0 && insert.indexOf(closeChar) < 0);
        }

        public void insertString(FilterBypass fb, int offset, String s, AttributeSet a)
                throws BadLocationException {
            if (allowed(fb, offset, 0, s)) {
                super.insertString(fb, offset, s, a);
            }
        }

        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
            if (allowed(fb, offset, length, null)) {
                super.remove(fb, offset, length);
            }
        }

        public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a)
                throws BadLocationException {
            if (allowed(fb, offset, length, s)) {
                super.replace(fb, offset, length, s, a);
            }
        }
    }
}
