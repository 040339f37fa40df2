/*
 * Tests a JTable bound to a list of two Members. Each BindProperty becomes a column in the order
 * added (name, age, deptId), and each list element becomes a row. The constructor builds the bind
 * for every test. The tests check headers and formats, validated cell edits, renderers and editors
 * from ColumnProperty, row selection by element, and the TableSorter model.
 */
package jp.sf.beanbinder;

import static org.junit.jupiter.api.Assertions.*;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jp.sf.beanbinder.editor.GeneralCellEditor;
import jp.sf.beanbinder.exception.ValidateException;
import jp.sf.beanbinder.strategy.swing.TableSorter;
import jp.sf.beanbinder.validator.NumberValidator;
import jp.sf.beanbinder.validator.swing.SwingValidateDisplay;

class TableTest {
	private BeanBinder binder = BeanBinderFactory.createSwingBinder();
	private Member taro = new Member("Taro", 1234);
	private Member hanako = new Member("Hanako", 25);
	/**
	 * Row order: Taro at 0, Hanako at 1.
	 */
	private List memberList = Arrays.asList(new Member[] { taro, hanako });
	private JTable table = new JTable();
	private JLabel message = new JLabel();

	TableTest() {
		binder.setObject("memberList", memberList);
		Bind bind = binder.bind("table", "memberList", table);
		BindProperty name = new BindProperty("name");
		// ColumnProperty supplies the header. deptId has none, and its header shows "2".
		name.setColumnProperty(new ColumnProperty("名前"));
		bind.addProperty(name);
		BindProperty age = new BindProperty("age");
		age.setColumnProperty(new ColumnProperty("年齢"));
		age.setFormat(new DecimalFormat("#,##0"));
		// Age shows with grouping separators and is checked as a number when a cell is edited.
		age.setValidator(new NumberValidator("数字", new SwingValidateDisplay(message)));
		bind.addProperty(age);
		bind.addProperty(new BindProperty("deptId"));
	}

	@Test
	void showsRowsColumnsHeadersAndFormats() {
		binder.updateComponent("table");
		assertEquals(2, table.getRowCount());
		assertEquals("名前", table.getColumnName(0));
		assertEquals("年齢", table.getColumnName(1));
		assertEquals("2", table.getColumnName(2));
		assertEquals("Hanako", table.getValueAt(1, 0));
		assertEquals("1,234", table.getValueAt(0, 1));

		// JTable maps moved columns and its own RowSorter's rows before it asks the model.
		table.moveColumn(0, 1);
		table.setAutoCreateRowSorter(true);
		table.getRowSorter().toggleSortOrder(0);
		assertEquals("Hanako", table.getValueAt(0, 1));
		assertEquals("25", table.getValueAt(0, 0));
	}

	@Test
	void cellEditsAreValidatedAndWrittenToTheElement() throws Exception {
		binder.updateComponent("table");
		// Invalid text is not written: the message appears, age stays 25, and a later updateObject
		// on the list throws ValidateException.
		table.setValueAt("abc", 1, 1);
		assertEquals(25, hanako.getAge());
		assertEquals("数字", message.getText());
		assertThrows(ValidateException.class, () -> binder.updateObject("memberList"));
		// A valid edit is parsed with "#,##0" and written to the element at once.
		table.setValueAt("2,000", 1, 1);
		assertEquals(2000, hanako.getAge());
		binder.updateObject("memberList");

		// updateAllObjects commits an edit still open in the cell editor and ends editing.
		table.editCellAt(0, 0);
		((JTextField) table.getEditorComponent()).setText("Jiro");
		binder.updateAllObjects();
		assertFalse(table.isEditing());
		assertEquals("Jiro", taro.getName());
	}

	@Test
	void columnEditorAndRendererComeFromColumnProperty() {
		final JLabel rendered = new JLabel();
		// Wraps the value in angle brackets, proving this renderer is used instead of the default.
		CellRenderer renderer = new CellRenderer() {
			public void updateCellRenderer(Object value, int row, int column) {
				rendered.setText("<" + value + ">");
			}
			public Object getComponent() {
				return rendered;
			}
		};
		// Upper-cases the typed text, so the written value proves it came through this editor.
		GeneralCellEditor editor = new GeneralCellEditor(binder, new JTextField()) {
			public Object getCellEditorValue(BeanBinder binder) {
				return ((JTextField) getComponent()).getText().toUpperCase();
			}
			public void updateCellEditor(BeanBinder binder, Object value, int row, int column) {
				((JTextField) getComponent()).setText(String.valueOf(value));
			}
		};
		// Replacing property 0's ColumnProperty after binding takes effect on the next
		// updateComponent.
		binder.getBind("table").getProperty(0).setColumnProperty(new ColumnProperty("名前", renderer, editor));
		binder.updateComponent("table");

		assertSame(rendered, table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0));
		assertEquals("<Hanako>", rendered.getText());
		table.editCellAt(1, 0);
		JTextField field = (JTextField) editor.getComponent();
		assertSame(field, table.getEditorComponent());
		assertEquals("Hanako", field.getText());
		field.setText("hanae");
		table.getCellEditor().stopCellEditing();
		assertEquals("HANAE", hanako.getName());
	}

	@Test
	void rowsAreSelectedByElement() {
		binder.updateComponent("table");
		// Selecting an element selects its row. Null clears the selection, and getSelectedValues
		// then returns null.
		binder.setSelectedValue("table", hanako);
		assertArrayEquals(new int[] { 1 }, table.getSelectedRows());
		assertArrayEquals(new Object[] { hanako }, binder.getSelectedValues("table"));
		binder.setSelectedValue("table", (Object) null);
		assertNull(binder.getSelectedValues("table"));
	}

	@Test
	void sorterKeepsRowsSelectionAndEditsOnTheirElements() {
		TableSorter sorter = new TableSorter(table);
		// updateComponent keeps the sorter installed as the table's model.
		table.setModel(sorter);
		binder.updateComponent("table");
		assertSame(sorter, table.getModel());
		// Sorting by name puts Hanako first, and age keeps its format in the sorted rows.
		sorter.sortByColumn(0);
		assertEquals("Hanako", table.getValueAt(0, 0));
		assertEquals("1,234", table.getValueAt(1, 1));

		// Selection and edits follow the sorted order: Taro is view row 1, and editing view row 0
		// changes Hanako's age to 50.
		binder.setSelectedValue("table", taro);
		assertArrayEquals(new int[] { 1 }, table.getSelectedRows());
		assertArrayEquals(new Object[] { taro }, binder.getSelectedValues("table"));
		table.setValueAt("50", 0, 1);
		assertEquals(50, hanako.getAge());
		// After sorting by age, Hanako, now 50, is still in row 0.
		sorter.sortByColumn(1);
		assertEquals("Hanako", table.getValueAt(0, 0));
	}
}
