/*
 * Orders Guava table cells by row key first and by column key only to break ties, each through an
 * optional comparator.
 */
package unnamed;

import com.google.common.collect.Table;

import java.util.Comparator;

public final class CellComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        Table.Cell cell = (Table.Cell) obj;
        Table.Cell cell2 = (Table.Cell) obj2;
        Comparator comparator = this.rowComparator;
        // A null row comparator counts every row as equal, leaving the order entirely to the
        // columns.
        int compare = comparator == null ? 0 : comparator.compare(cell.getRowKey(), cell2.getRowKey());
        if (compare != 0) {
            return compare;
        }
        Comparator comparator2 = this.columnComparator;
        // With natural comparators, (r1, c2) against (r1, c1) ties on row, then compares c2 with
        // c1 and returns a positive value; a null column comparator makes such cells equal.
        return comparator2 == null ? 0 : comparator2.compare(cell.getColumnKey(), cell2.getColumnKey());
    }

    public CellComparator(Comparator comparator, Comparator comparator2) {
        this.rowComparator = comparator;
        this.columnComparator = comparator2;
    }

    public final Comparator columnComparator;
    public final Comparator rowComparator;
}
