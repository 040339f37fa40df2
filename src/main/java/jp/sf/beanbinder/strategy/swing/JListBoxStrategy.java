/*
 * List strategy: it fills a JList from a Collection and draws each element by the first property's
 * display property and format. Selection by beans clears the list and selects every element that
 * matches any of them, so several rows can end up selected. getValue and getSelectedBean both
 * return the selected elements, or null when nothing is selected. updateBean is inherited and
 * writes nothing. ItemRenderer is package-visible because the combo strategy draws its items with
 * it too.
 */
package jp.sf.beanbinder.strategy.swing;

import java.awt.Component;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.BindProperty;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;
import jp.sf.beanbinder.util.BeanProcessBridge;

/**
 * Fills a JList from a Collection, each element shown by its display property. The selection is
 * read with getSelectedValues; nothing is written back.
 */
public final class JListBoxStrategy extends AbsComponentStrategy implements MultiSelectable {

	public void updateDisplay(Bind bind, Object component, Object value) {
		JList list = (JList) component;
		// The list data is replaced on every display update.
		list.setListData(((Collection) value).toArray());
		list.setCellRenderer(new ItemRenderer(bind.getProperty(0)));
		updateComponent(bind, component);
	}

	public void updateComponent(Bind bind, Object component) {
		setEditable(bind, component);
	}

	public void setEditable(Bind bind, Object component) {
		((JList) component).setEnabled(bind.getProperty(0).isEditable());
	}

	public Object getValue(Bind bind, Object component) {
		// The validator therefore sees the array of selected elements, or null.
		return getSelectedBean(bind, component);
	}

	public void selectBean(Bind bind, Object component, Object[] beans) {
		JList list = (JList) component;
		// Earlier selections are cleared first, so only the elements that match remain selected.
		list.clearSelection();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			if (matches(bind, list.getModel().getElementAt(i), beans)) {
				list.addSelectionInterval(i, i);
			}
		}
	}

	public Object[] getSelectedBean(Bind bind, Object component) {
		List values = ((JList) component).getSelectedValuesList();
		// An empty selection returns null rather than an empty array.
		return values.isEmpty() ? null : values.toArray();
	}

	/**
	 * Shows a list or combo element by the display property, formatted with the property's format.
	 */
	static class ItemRenderer extends DefaultListCellRenderer {
		/**
		 * Holds the display property and the format it is shown with.
		 */
		private BindProperty property;

		ItemRenderer(BindProperty property) {
			this.property = property;
		}

		public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
			Object text = "";
			try {
				// A property that cannot be read, as for a null element in an empty combo, leaves
				// the text empty.
				Object display = BeanProcessBridge.getPropertyValue(value, property.getDisplayProperty());
				text = display == null ? "" : property.getFormat().format(display);
			} catch (Exception e) {
				// 要素がない(未選択)場合は空で表示する
			}
			// The formatted text replaces the element, so the default renderer draws the text.
			return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
		}
	}

}
