package jp.sf.beanbinder.strategy.swing;

import java.util.Calendar;
import java.util.Date;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.component.swing.DateBox;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;

/**
 * Shows a Date or Calendar in a DateBox and writes the date read from its text back to the bean.
 * The value checked by the validator is the text, so DateValidator sees what was typed.
 */
public final class DateBoxStrategy extends AbsComponentStrategy {

	public void updateDisplay(Bind bind, Object component, Object value) {
		if (value instanceof Calendar) {
			// A Calendar is shown as its Date; any value that is neither a Date nor a Calendar nor
			// null fails the cast below.
			value = ((Calendar) value).getTime();
		}
		((DateBox) component).setDate((Date) value);
		updateComponent(bind, component);
	}

	public void updateComponent(Bind bind, Object component) {
		setEditable(bind, component);
	}

	public void setEditable(Bind bind, Object component) {
		DateBox dateBox = (DateBox) component;
		// The button follows the same flag as the text, so the chooser cannot change a read-only
		// date.
		dateBox.getTextField().setEditable(bind.getProperty(0).isEditable());
		dateBox.getButton().setEnabled(bind.getProperty(0).isEditable());
	}

	public Object getValue(Bind bind, Object component) {
		// The text is returned rather than the parsed date, so the validator also sees text that
		// cannot be parsed.
		return ((DateBox) component).getText();
	}

	public void updateBean(Object bean, Bind bind, Object component) {
		// Empty text writes null; unparsable text throws IllegalArgumentException from getDate.
		setBeanValue(bean, bind, ((DateBox) component).getDate());
	}

}
