package jp.sf.beanbinder.strategy.swing;

import java.awt.Component;
import java.util.Collection;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.CellRenderer;
import jp.sf.beanbinder.ColumnProperty;
import jp.sf.beanbinder.editor.CellEditor;
import jp.sf.beanbinder.exception.ValidateException;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;

/**
 * Shows a Collection in a JTable through JTableModel, one column per BindProperty. Cell edits
 * reach the elements as they are made, so nothing is written on updateBean.
 */
public final class JTableStrategy extends AbsComponentStrategy implements MultiSelectable {

	public void updateDisplay(Bind bind, Object component, Object value) {
		JTable table = (JTable) component;
		// Every updateDisplay builds a new model over the collection.
		JTableModel model = new JTableModel(table, (Collection) value, bind);
		// When a TableSorter is installed, the new model goes inside it so sorting and its header
		// listener are kept.
		if (table.getModel() instanceof TableSorter) {
			((TableSorter) table.getModel()).setTableModel(model);
		} else {
			table.setModel(model);
		}

		// Renderers and editors are set again after each display, because replacing the model can
		// rebuild the table's columns and drop earlier settings.
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			// The model index is used so a column dragged to a new position still finds its own
			// property.
			ColumnProperty columnProperty = bind.getProperty(column.getModelIndex()).getColumnProperty();
			if (columnProperty.getCellRenderer() != null) {
				column.setCellRenderer(new RendererAdapter(columnProperty.getCellRenderer()));
			}
			if (columnProperty.getCellEditor() != null) {
				column.setCellEditor(new EditorAdapter(columnProperty.getCellEditor()));
			}
		}
	}

	public void updateComponent(Bind bind, Object component) {
	}

	/**
	 * Each column is editable by its BindProperty, through JTableModel.isCellEditable.
	 */
	public void setEditable(Bind bind, Object component) {
	}

	public Object getValue(Bind bind, Object component) {
		return getSelectedBean(bind, component);
	}

	/**
	 * Commits an edit in progress, then refuses when the last cell edit failed its validator.
	 */
	public void validate(Bind bind, Object component) throws ValidateException {
		JTable table = (JTable) component;
		// Stopping the edit commits the value still in the editor; without this, that value would
		// be neither written nor checked.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		TableModel model = table.getModel();
		if (model instanceof TableSorter) {
			// The failure flag lives on the JTableModel, so a sorter is unwrapped first.
			model = ((TableSorter) model).getTableModel();
		}
		if (model instanceof JTableModel && ((JTableModel) model).isFailedValidate) {
			throw new ValidateException();
		}
	}

	public void selectBean(Bind bind, Object component, Object[] beans) {
		JTable table = (JTable) component;
		table.clearSelection();
		// Rows are view rows; element maps each one to its model row.
		for (int row = 0; row < table.getRowCount(); row++) {
			if (matches(bind, element(table, row), beans)) {
				table.addRowSelectionInterval(row, row);
			}
		}
	}

	public Object[] getSelectedBean(Bind bind, Object component) {
		JTable table = (JTable) component;
		int[] rows = table.getSelectedRows();
		// No selected rows gives null, not an empty array.
		if (rows.length == 0) {
			return null;
		}
		Object[] beans = new Object[rows.length];
		for (int i = 0; i < rows.length; i++) {
			beans[i] = element(table, rows[i]);
		}
		return beans;
	}

	/**
	 * The element shown in a view row, mapped to its model row.
	 */
	private Object element(JTable table, int row) {
		JTableModel model;
		if (table.getModel() instanceof TableSorter) {
			TableSorter sorter = (TableSorter) table.getModel();
			model = sorter.getTableModel();
			// The sorter's own index is used here. Without a TableSorter, JTable's row sorter
			// conversion is used instead.
			row = sorter.modelIndex(row);
		} else {
			model = (JTableModel) table.getModel();
			row = table.convertRowIndexToModel(row);
		}
		// Rows are looked up by position in the collection's toArray order.
		return model.bean.toArray()[row];
	}

	/**
	 * Draws a column's cells with a CellRenderer's component.
	 */
	private static class RendererAdapter implements TableCellRenderer {
		private CellRenderer renderer;

		RendererAdapter(CellRenderer renderer) {
			this.renderer = renderer;
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// One component draws every cell, so it must be updated with each cell's value before
			// it is returned.
			renderer.updateCellRenderer(value, row, column);
			return (Component) renderer.getComponent();
		}
	}

	/**
	 * Edits a column's cells with a CellEditor's component; the table writes its
	 * getCellEditorValue() when the edit stops.
	 */
	private static class EditorAdapter extends AbstractCellEditor implements TableCellEditor {
		private CellEditor editor;

		EditorAdapter(CellEditor editor) {
			this.editor = editor;
		}

		/**
		 * This is the value the table writes into the model when editing stops.
		 */
		public Object getCellEditorValue() {
			return editor.getCellEditorValue();
		}

		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			editor.updateCellEditor(value, row, column);
			return (Component) editor.getComponent();
		}
	}

}
