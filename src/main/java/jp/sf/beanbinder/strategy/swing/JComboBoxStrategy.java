/*
 * Combo strategy: it fills the combo from a Collection, draws each item with the shared
 * ItemRenderer, and writes back the chosen element's value property rather than the element
 * itself. For selection by beans it chooses the first item that matches any of them, or clears the
 * selection when none does. The selected element, wrapped in a one-element array, is what it
 * returns as the selected bean.
 */
package jp.sf.beanbinder.strategy.swing;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;
import jp.sf.beanbinder.util.BeanProcessBridge;

/**
 * Fills a JComboBox from a Collection and writes the chosen element's ref.valueProp into the target
 * object.
 */
public final class JComboBoxStrategy extends AbsComponentStrategy implements SingleSelectable {

	public void updateDisplay(Bind bind, Object component, Object value) {
		JComboBox combo = (JComboBox) component;
		// The value must be a Collection; the model is replaced on every display update.
		combo.setModel(new DefaultComboBoxModel(((Collection) value).toArray()));
		// Items are shown by the first property's display property, so a Dept list shows each
		// Dept's name.
		combo.setRenderer(new JListBoxStrategy.ItemRenderer(bind.getProperty(0)));
		updateComponent(bind, component);
	}

	public void updateComponent(Bind bind, Object component) {
		setEditable(bind, component);
	}

	public void setEditable(Bind bind, Object component) {
		((JComboBox) component).setEnabled(bind.getProperty(0).isEditable());
	}

	/**
	 * The chosen element, or null when none is chosen.
	 */
	public Object getValue(Bind bind, Object component) {
		return ((JComboBox) component).getSelectedItem();
	}

	public void updateBean(Object bean, Bind bind, Object component) {
		Object selected = getValue(bind, component);
		try {
			// No selection writes null; otherwise the chosen Dept(2, "営業部") writes 2 to the
			// target's deptId.
			setBeanValue(bean, bind, selected == null ? null
					: BeanProcessBridge.getPropertyValue(selected, bind.getProperty(0).getRef().getValueProp()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void selectBean(Bind bind, Object component, Object[] beans) {
		JComboBox combo = (JComboBox) component;
		// Stays -1 when nothing matches, which leaves no item selected.
		int index = -1;
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (matches(bind, combo.getItemAt(i), beans)) {
				index = i;
				// Only the first matching item is selected, since a combo holds one selection.
				break;
			}
		}
		combo.setSelectedIndex(index);
	}

	public Object[] getSelectedBean(Bind bind, Object component) {
		Object selected = getValue(bind, component);
		return selected == null ? null : new Object[] { selected };
	}

}
