/*
 * Table model that shows a collection of beans as rows and the Bind's properties as columns. Cells
 * are read through BeanProcessBridge and formatted per column. An edit is validated, parsed back
 * with the same Format and written to the bean, and then the row's other columns are checked
 * again. isFailedValidate records any failure. Rows are picked by index from the collection's
 * array form, so row order follows the collection's iteration order.
 */
package jp.sf.beanbinder.strategy.swing;

import java.text.ParsePosition;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.BindProperty;
import jp.sf.beanbinder.util.BeanProcessBridge;

public class JTableModel extends DefaultTableModel {

	public Collection bean;

	private JTable table;

	public Bind bind;

	/**
	 * Reset at the start of every setValueAt call and set to true when that edit, or the recheck
	 * of another column, fails.
	 */
	public boolean isFailedValidate = false;

	public JTableModel(JTable table, Collection bean, Bind bind) {
		this.bean = bean;
		this.table = table;
		this.bind = bind;

		for (int row = 0; row < bean.size(); row++) {
			for (int col = 0; col < bind.getProperties().size(); col++) {
				getDisplayValue(row, col);
			}
		}
	}

	public int getColumnCount() {
		return bind.getProperties().size();
	}

	public int getRowCount() {
		// A null collection gives zero rows.
		if (bean == null)
			return 0;
		return bean.size();
	}

	public Object getBean() {
		return bean;
	}

	public Object getValueAt(int row, int column) {
		Object obj = null;
		// JTable has already mapped the column, and its own RowSorter's row, to the model; a
		// TableSorter passes its view row on, so that row is mapped here.
		if (table.getModel() instanceof TableSorter) {
			TableSorter sorter = (TableSorter) table.getModel();
			row = sorter.modelIndex(row);
		}

		try {
			// Reads the column's display property and formats it with the column's Format. A null
			// value is passed to the Format as "".
			obj = BeanProcessBridge.getPropertyValue(bean.toArray()[row], bind
					.getProperty(column).getDisplayProperty());

			return bind.getProperty(column).getFormat().format(
					obj == null ? "" : obj);

		} catch (Exception e) {
			// Any failure, such as a row out of range or a Format that rejects the value, gives
			// null.
			return null;
		}

	}

	public Object getProperty(int row, int column) {
		Object obj = null;

		try {
			// Reads the data source's value property instead of the display property, and leaves
			// it unformatted.
			obj = BeanProcessBridge.getPropertyValue(bean.toArray()[row], bind
					.getProperty(column).getDataSrc().getValueProp());

			return obj;

		} catch (Exception e) {
			return null;
		}

	}

	public Object getDisplayValue(int row, int column) {
		Object obj = null;

		try {
			obj = BeanProcessBridge.getPropertyValue(bean.toArray()[row], bind
					.getProperty(column).getDisplayProperty());

			return obj;

		} catch (Exception e) {
			return null;
		}

	}

	public void setValueAt(Object aValue, int row, int column) {

		isFailedValidate = false;

		Object obj = bean.toArray()[row];

		// バリィデータチェック
		if (!bind.getProperty(column).getValidator().check(aValue, table)) {

			// バリデータエラー文字
			isFailedValidate = true;

			// The bean keeps its old value and no change event is fired.
			return;
		}

		// 表示と同じ書式で文字列を値に戻す
		if (aValue instanceof String) {
			// Parsing starts at index 0. If it fails, parseObject returns null, and that null is
			// written to the bean.
			aValue = bind.getProperty(column).getFormat().parseObject((String) aValue, new ParsePosition(0));
		}
		try {
			BeanProcessBridge.setPropertyValue(obj, bind.getProperty(column)
					.getRef().getValueProp(), aValue);

		} catch (Exception e) {
			// The message carries the bean, the value and the cause's text. The exception itself
			// is not attached as the cause.
			throw new RuntimeException(obj+"="+aValue+"/"+e);

		}

		// Tells listeners that all data changed, not just this one cell.
		fireTableDataChanged();
		table.repaint();

		// Checks every other column of the edited bean again, since the new value may make them
		// invalid. The first failed read or failed check sets isFailedValidate and ends the loop.
		for(int i=0;i<bind.getProperties().size();i++){
			if(i!=column){
				BindProperty prop = bind.getProperty(i);
				Object value = null;
				try{
					value = BeanProcessBridge.getPropertyValue(obj, prop.getRef().getValueProp());
				}catch(Exception e){
					isFailedValidate = true;
					return;
				}
				// バリィデータチェック
				if (!prop.getValidator().check(value, table)) {

					// バリデータエラー文字
					isFailedValidate = true;
					return;
				}
			}
		}
	}

	public String getColumnName(int column) {
		String title = bind.getProperty(column).getColumnProperty().getText();
		// Falls back to the column index, for example "2", when the column has no title text.
		return title == null ? String.valueOf(column) : title;
	}

	public boolean isCellEditable(int row, int column) {
		return bind.getProperty(column).isEditable();
	}

}
