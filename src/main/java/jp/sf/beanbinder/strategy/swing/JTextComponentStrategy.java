/*
 * Text strategy: it shows the first property's value through its format and writes the text back
 * after parsing it with the same format. Each display update also sets the field's alignment and
 * editability, and adds an IME focus listener once per component. The text is what the validator
 * checks.
 */
package jp.sf.beanbinder.strategy.swing;

import java.awt.event.FocusListener;
import java.text.ParsePosition;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import jp.sf.beanbinder.AlignType;
import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.BindProperty;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;

/**
 * Shows the formatted value as text and writes the text, parsed with the same format, back to the
 * bean.
 */
public final class JTextComponentStrategy extends AbsComponentStrategy {

	public void updateDisplay(Bind bind, Object component, Object value) {
		JTextComponent textComponent = (JTextComponent) component;
		// A null value shows as empty text instead of "null"; with the default format, age 30
		// shows as "30".
		textComponent.setText(value == null ? "" : bind.getProperty(0).getFormat().format(value));
		updateComponent(bind, component);
	}

	public void updateComponent(Bind bind, Object component) {
		BindProperty property = bind.getProperty(0);
		if (component instanceof JTextField) {
			// Only a JTextField has horizontal alignment; other text components skip this step.
			int align = JTextField.LEFT;
			if (property.getHorizon().equals(AlignType.CENTER)) {
				align = JTextField.CENTER;
			}
			if (property.getHorizon().equals(AlignType.RIGHT)) {
				align = JTextField.RIGHT;
			}
			((JTextField) component).setHorizontalAlignment(align);
		}
		setEditable(bind, component);

		// IMEの切り替えはコンポーネントごとに1つだけ登録する
		FocusListener[] listeners = ((JTextComponent) component).getFocusListeners();
		// This runs on every display update, so the check stops the component from collecting one
		// IME listener per refresh; the listener keeps the property it was given first.
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof IMEFocusListener) {
				return;
			}
		}
		((JTextComponent) component).addFocusListener(new IMEFocusListener(property));
	}

	public void setEditable(Bind bind, Object component) {
		((JTextComponent) component).setEditable(bind.getProperty(0).isEditable());
	}

	public Object getValue(Bind bind, Object component) {
		return ((JTextComponent) component).getText();
	}

	public void updateBean(Object bean, Bind bind, Object component) {
		String text = ((JTextComponent) component).getText();
		// Parsing starts at the first character. With the default format, the text goes back
		// unchanged; with DecimalFormat("#,##0"), "1,234" goes back as a Long 1234.
		setBeanValue(bean, bind, bind.getProperty(0).getFormat().parseObject(text, new ParsePosition(0)));
	}

}
