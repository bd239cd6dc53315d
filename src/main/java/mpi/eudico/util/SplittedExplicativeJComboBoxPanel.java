package mpi.eudico.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ToolTipManager;

import mpi.bc.DescriptedObject;
import mpi.metadata.search.viewer.ExplicativeJComboBox;
import mpi.vocabs.CVentry;

/**
 * Editing of the item box can be enabled with the right mouse key.
 */

public class SplittedExplicativeJComboBoxPanel extends JPanel implements ItemListener {


    private final HashMap hash;
    private final JComboBox categoryComboBox = new  ExplicativeJComboBox();
    private final char splitChar;
    private  SteppedComboBox featureComboBox = null;
    JComboBox itemComboBox;
    private ComboBoxEditor comboBoxEditor;
    boolean itemBoxEditable;

    public SplittedExplicativeJComboBoxPanel(List items, char splitChar) {
        this(items, splitChar, 50);
    }

    public SplittedExplicativeJComboBoxPanel(List items, char splitChar, int limit) {
        this.splitChar = splitChar;
	setLayout(new BorderLayout());
	hash = splitItems(items, splitChar);

	// Don't split
	Set set;
        // Every item lands in some nonempty group, so equal counts mean each group holds exactly
        // one item and one combo box is enough.
        if (hash.size()==items.size()) {
            set = new HashSet(items);
	} else {
	    Iterator it = hash.keySet().iterator();
	    while (it.hasNext()) {
		Object key = it.next();
		Vector vector = (Vector) hash.get(key);
		// The wildcard entry goes in before size limiting, so only the first chunk gets it.
		if (vector.size()>2) {
		    vector.insertElementAt(new EmptyDescriptedObject("All Elements", key.toString()+"(*)"), 0);
		}
	    }
	    setVectorSizeLimit(hash, limit);
	    set = (Set) new HashSet(hash.keySet()).clone();
	}
	// Selection sort by toString, ascending; items with equal text are all kept.
	while (set.size()>0) {
	    Iterator it = set.iterator();
	    Object min = it.next();
	    while (it.hasNext()) {
		Object o = it.next();
		if (min.toString().compareTo(o.toString())>0) {
		    min = o;
		}
	    }
	    categoryComboBox.addItem(min);
	    set.remove(min);
	}

	// Throws on an empty item list, so at least one item is required.
	categoryComboBox.setSelectedIndex(0);
	categoryComboBox.setMaximumRowCount(15);

        if (hash.size()==items.size()) {
	    itemComboBox = categoryComboBox;
	} else {
	    featureComboBox = new SteppedComboBox();
	    updateFeatureComboBox();
	    this.add(categoryComboBox, BorderLayout.WEST);
	    featureComboBox.setMaximumRowCount(15);
	    // Added after the initial fill so populating the boxes triggers no extra refill.
	    categoryComboBox.addItemListener(this);
	    ToolTipManager.sharedInstance().registerComponent(featureComboBox);
	    comboBoxEditor = new RestrictedComboBoxEditor(splitChar,',', ')', '*');
	    featureComboBox.setEditor(comboBoxEditor);
	    featureComboBox.setRenderer(new MyListCellRenderer('('));
	    itemComboBox = featureComboBox;
	}
	this.add(itemComboBox, BorderLayout.CENTER);
	if (itemBoxEditable) {
	    itemComboBox.setToolTipText("Enable editing with right mouse key");
	}


    // Switches editing off again once an item has been selected.
    itemComboBox.addItemListener(new ItemListener() {
	public void itemStateChanged(ItemEvent ie) {
	    if (itemBoxEditable && ie.getStateChange() == ItemEvent.SELECTED &&
		itemComboBox.getSelectedIndex() != -1) {
		itemComboBox.setEditable(false);
		itemComboBox.setToolTipText("Enable editing with right mouse key");
	    }
	}
    });


    // MouseAdapter - Toggles editable comboBox elements.
    itemComboBox.getComponent(0).addMouseListener(new MouseAdapter() {
	// The modifiers must equal the right button mask exactly, so a right click with a modifier key
	// held does nothing.
	public void mouseClicked(MouseEvent me) {
	    // Changes editing mode with right mouse key.
	    if (itemBoxEditable && me.getModifiers() == MouseEvent.BUTTON3_MASK) {

		itemComboBox.setEditable(true);
		itemComboBox.setToolTipText("Use DELETE key to change entry");
	    }
	}
    });
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            updateFeatureComboBox();
        }
    }

    private void updateFeatureComboBox() {
	if (featureComboBox.getItemCount()>0) {
	  featureComboBox.removeAllItems();
	}
	// The selected category is always a map key, since the category box holds only keys.
	Vector vector = (Vector)hash.get(categoryComboBox.getSelectedItem());
	for (int i=0; i<vector.size(); i++) {
	    featureComboBox.addItem(vector.elementAt(i));
	}
	featureComboBox.setPopupWidth(featureComboBox.getPreferredSize().width);
    }

    private static HashMap splitItems(List items, char splitChar) {
	HashMap hash = new HashMap();
	Vector nonSplit = new Vector();

	// Put the objects with split-character into the hash,
	// otherwise put it first into auxiliary vector
	for(int i =0; i<items.size(); i++) {
	    String s = items.get(i).toString();
	    int splitIndex;
	    if ((splitIndex = s.indexOf(splitChar)) >= 0) {
		s = s.substring(0, splitIndex);
		if (hash.containsKey(s)) {
		    ((Vector)hash.get(s)).add(items.get(i));
		} else {
		    Vector vector = new Vector();
		    vector.add(items.get(i));
		    hash.put(s, vector);
		}
	    } else {
		nonSplit.add(items.get(i));
	    }
	}

	// For each nonSplit object check if there is already a vector (of hash),
	// if so, store that vector under the nonSplit object instead of its string,
	// otherwise create a new vector under the name of the nonSplit object
	for (int i = 0; i<nonSplit.size(); i++) {
	    Object o = nonSplit.elementAt(i);
	    String s = o.toString();
	    // A plain item whose text equals a group prefix replaces that string as the group's key,
	    // so the key keeps the item's own type and description; the item itself is not added. With
	    // '(' as split char, "a(1)", "a(2)" and "a" give one key, a, holding the first two.
	    if (hash.containsKey(s)) {
		Object vector = hash.get(s);
		hash.remove(s);
		hash.put(o, vector);
	    } else {
		Vector vector = new Vector();
		vector.add(o);
		hash.put(o, vector);
	    }
	}
        return hash;
    }

    /*
      This methode splits each vector of the hash into several vectors under
      separate keys if it has more than limit elements.
     */
    private static void setVectorSizeLimit(HashMap hash, int limit) {
	// Iterates over a copy of the keys because the loop removes and adds map entries.
	Iterator it = ((Set) new HashSet(hash.keySet()).clone()).iterator();
	while (it.hasNext()) {
	    Object key = it.next();
	    Vector vector = (Vector) hash.get(key);
	    float frac = (float) vector.size() / limit;
	    if (frac>1) {
		// Splits into ceil(size/limit) chunks of ceil(size/chunks) items each, the last possibly
		// shorter. For example, 120 items with limit 50 give three chunks of 40, not 50, 50 and
		// 20.
		int alimit = (int) ((float) vector.size() / (int) (frac + 0.99999) + 0.99999);
		hash.remove(key);
		String previousFirst = "";
		for (int i=0; i<frac; i++) {
		    int end = (alimit*(i+1)) < vector.size() ? alimit*(i+1) : vector.size();
		    Vector localVector = new Vector(vector.subList(alimit*i, end));
		    String first = localVector.firstElement().toString();
		    String last = localVector.lastElement().toString();
		    if (i>0) {
			int diff = 1;
			while (diff < first.length() && previousFirst.startsWith(first.substring(0,diff))) {
			    diff += 1;
			}
			// Later chunks are keyed by the shortest prefix of their first item that differs from
			// the previous chunk's first item (or the whole first item, if none does), then a dash,
			// then the last item's character at the prefix's final position (its final character,
			// if it is shorter). The first chunk keeps the original key.
			Object subKey = first.substring(0, diff)+"-"+last.charAt(Math.min(diff, last.length())-1);
			if (key instanceof CVentry) {
			    subKey = new CVentry((String) subKey, ((CVentry)key).getDescription());
			}
			hash.put(subKey, localVector);
		    } else {
			hash.put(key, localVector);
		    }
		    previousFirst = first;
		}
	    }
	}
    }

    /*
     *  For initialising purpose we need a toString() method working properly so the method
     *  {@link #setSelectedItem(Object object) setSelectedItem} can enumerate through all
     *  instances and can pick out the proper one by string comparison.
     */
    public Object getSelectedItem()
    {
	// With no feature selected, as after a wildcard was set, the editor text is returned.
	if (featureComboBox != null && featureComboBox.getSelectedIndex()==-1)
	 return comboBoxEditor.getItem();
	else
	 return itemComboBox.getSelectedItem();
    }


    public void setSelectedItem(Object object) {
	if (featureComboBox==null) {
	    for (int i = 0; i<categoryComboBox.getItemCount(); i++) {
		if (categoryComboBox.getItemAt(i).toString().equals(object.toString())) {
		    categoryComboBox.setSelectedIndex(i);
		    return;
		}
	    }
	} else {
	    String s = object.toString();
	    int catIndex = s.indexOf(splitChar);
	    if (catIndex == -1) {
		System.out.println("String "+s+" not found!");
		return;
	    }
	    // Categories match by prefix, and the search goes on past a category without a matching
	    // feature, which reaches the later chunks made by size limiting.
	    for (int i = 0; i<categoryComboBox.getItemCount(); i++) {
		if (categoryComboBox.getItemAt(i).toString().startsWith(s.substring(0, catIndex))) {
		    categoryComboBox.setSelectedIndex(i);
		    // Called explicitly because reselecting the already selected index fires no event.
		    updateFeatureComboBox();
		    if (s.indexOf('*')!=-1) {
			featureComboBox.setEditable(true);
			featureComboBox.setSelectedIndex(-1);
			// Find the indices for the '[' and ']' charaters:
			int leftBracket = s.indexOf('[');
			int rightBracket = s.indexOf(']');

			// Only the first bracket pair is dropped: "a(x*[y])" becomes "a(x*)".
			if ( leftBracket != -1 && rightBracket != -1) {
			  // Create string without the bracket and the word in
			  comboBoxEditor.setItem(s.substring(0, leftBracket)+
						 s.substring(rightBracket+1));
			} else {
			  comboBoxEditor.setItem(object);
			}

			return;
		    } else {
			for (int j = 0; j<featureComboBox.getItemCount(); j++) {
			    if (featureComboBox.getItemAt(j).toString().endsWith(s.substring(catIndex))) {
				featureComboBox.setSelectedIndex(j);
				return;
			    }
			}
		    }
		}
	    }
	}
    }

    public void setEditable(boolean b) {
	itemBoxEditable = b;
    }

    private class EmptyDescriptedObject implements DescriptedObject {

	private final String string;
	private final String description;

	public EmptyDescriptedObject(String description, String s) {
	    string = s;
	    this.description = description;
	}

	public String getDescription() {
	    return description;
	}

	public String toString() {
	    return string;
	}

    }

    public class MyListCellRenderer implements ListCellRenderer
    {

	private final char splitChar;
        private final JLabel label;

        MyListCellRenderer(char splitChar)
	{
	    label = new JLabel();
	    this.splitChar = splitChar;
	    label.setOpaque(true);
        }

	public Component getListCellRendererComponent
	    ( JList list, Object value,
	      int index, boolean isSelected,
	      boolean celHasFocus )
        {
	    if (isSelected) {
		label.setBackground(list.getSelectionBackground());
		label.setForeground(list.getSelectionForeground());
	    }
	    else {
		label.setBackground(list.getBackground());
		label.setForeground(list.getForeground());
	    }
	    if (value instanceof DescriptedObject) {
		DescriptedObject descrobj = (DescriptedObject) value;
		if (isSelected) {
		    // The whole list's tooltip follows the highlighted entry.
		    list.setToolTipText(descrobj.getDescription());
		}
                String string = value.toString();
                int splitindex = string.indexOf(splitChar);
                // Shows only the text from the split character on, such as "(x)" for "a(x)", and
                // nothing when it is absent.
                string = splitindex >= 0 ? string.substring(splitindex) : "";
		label.setText(string);
		return label;
	    } else
	    {
                return comboBoxEditor.getEditorComponent();
	    }
	}
    }
}
