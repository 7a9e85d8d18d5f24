package util;

import java.util.Comparator;

/**
 * Orders items (arrays of comparable fields) by the field at the given index.
 */
public class ItemComparator implements Comparator<Object[]> {
    public final int field;

    public ItemComparator(int field) {
        this.field = field;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object[] first, Object[] second) {
        return ((Comparable<Object>) first[field]).compareTo(second[field]);
    }
}
