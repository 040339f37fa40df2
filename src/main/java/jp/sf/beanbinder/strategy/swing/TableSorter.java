package jp.sf.beanbinder.strategy.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over a JTableModel whose rows are sorted by one column. Install it with
 * table.setModel(new TableSorter(table)); clicking a column header sorts by that column, and
 * JTableStrategy puts each new JTableModel into it.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

	private JTableModel tableModel;

	/** view row → model row */
	private Integer[] indexes = new Integer[0];

	private int sortColumn = -1;

	/**
	 * @param table the table whose header clicks sort it
	 */
	public TableSorter(final JTable table) {
		// The header listener is registered once, in the constructor, so each table should get
		// only one sorter.
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Clicks outside every column give -1 and are ignored.
				int column = table.getColumnModel().getColumnIndexAtX(e.getX());
				if (column >= 0) {
					// The column is converted to its model index, so dragged columns still sort by
					// their own data.
					sortByColumn(table.convertColumnIndexToModel(column));
				}
			}
		});
	}

	public JTableModel getTableModel() {
		return tableModel;
	}

	public void setTableModel(JTableModel model) {
		// Detaching from the old model stops its changes from re-sorting this one.
		if (tableModel != null) {
			tableModel.removeTableModelListener(this);
		}
		tableModel = model;
		tableModel.addTableModelListener(this);
		// Sorting happens before the event so the table reads rows in the new order. Structure
		// changed is fired because the new model may have different columns.
		sort();
		fireTableStructureChanged();
	}

	/**
	 * @param viewRow a row as the table shows it
	 * @return the row of the underlying JTableModel
	 */
	public int modelIndex(int viewRow) {
		// This is valid only for rows 0 to getRowCount() - 1 as of the last sort.
		return indexes[viewRow].intValue();
	}

	public void sortByColumn(int column) {
		sortColumn = column;
		sort();
		fireTableDataChanged();
	}

	private void sort() {
		// Rows are reset to model order each time, so with no sort column the table shows the
		// model's order.
		indexes = new Integer[getRowCount()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = Integer.valueOf(i);
		}
		// sortColumn stays -1 until a header is clicked; a column beyond the new model's count
		// leaves rows unsorted.
		if (sortColumn < 0 || sortColumn >= getColumnCount()) {
			return;
		}
		// Arrays.sort on objects is stable, so rows with equal values keep their model order.
		Arrays.sort(indexes, new Comparator() {
			public int compare(Object a, Object b) {
				Object va = tableModel.getDisplayValue(((Integer) a).intValue(), sortColumn);
				Object vb = tableModel.getDisplayValue(((Integer) b).intValue(), sortColumn);
				if (va == null || vb == null) {
					// null values sort before all others.
					return va == null ? (vb == null ? 0 : -1) : 1;
				}
				// compareTo is used only when both values have the same class. Otherwise the text
				// forms are compared, so Integer 10 sorts before Long 9 because "10" < "9".
				if (va instanceof Comparable && va.getClass().equals(vb.getClass())) {
					return ((Comparable) va).compareTo(vb);
				}
				return va.toString().compareTo(vb.toString());
			}
		});
	}

	public void tableChanged(TableModelEvent e) {
		// Any change in the inner model re-sorts every row.
		sort();
		fireTableDataChanged();
	}

	public int getRowCount() {
		// Before a model is set, the sorter reports zero rows and zero columns.
		return tableModel == null ? 0 : tableModel.getRowCount();
	}

	public int getColumnCount() {
		return tableModel == null ? 0 : tableModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	public boolean isCellEditable(int row, int column) {
		// The view row is mapped to its model row before being passed down, as in setValueAt.
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	/**
	 * The view row is passed on unchanged: JTableModel.getValueAt maps it through modelIndex.
	 */
	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column) {
		tableModel.setValueAt(value, modelIndex(row), column);
	}

}
