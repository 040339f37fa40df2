package jp.sf.beanbinder.strategy.swing;

import javax.swing.AbstractButton;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;

/**
 * Selects the button when the value is true or "true" and writes its state back as a Boolean.
 * JRadioButtonStrategy reuses this code.
 */
public class JCheckBoxStrategy extends AbsComponentStrategy {

	/**
	 * Comparing the text form selects the box for Boolean.TRUE and "true"; null, "TRUE" and any
	 * other value clear it.
	 */
	public void updateDisplay(Bind bind, Object component, Object value) {
		((AbstractButton) component).setSelected("true".equals(String.valueOf(value)));
		updateComponent(bind, component);
	}

	public void updateComponent(Bind bind, Object component) {
		setEditable(bind, component);
	}

	public void setEditable(Bind bind, Object component) {
		((AbstractButton) component).setEnabled(bind.getProperty(0).isEditable());
	}

	public Object getValue(Bind bind, Object component) {
		// The state is always written back as a Boolean, whatever type was displayed.
		return Boolean.valueOf(((AbstractButton) component).isSelected());
	}

	public void updateBean(Object bean, Bind bind, Object component) {
		setBeanValue(bean, bind, getValue(bind, component));
	}

}
