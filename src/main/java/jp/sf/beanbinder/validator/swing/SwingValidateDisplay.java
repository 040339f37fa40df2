/*
 * Shows validation messages by setting the text of a Swing text component or label, or as a red
 * popup item on a window. The constructors only accept those three component kinds.
 */
package jp.sf.beanbinder.validator.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

import jp.sf.beanbinder.validator.ValidateDisplay;

public class SwingValidateDisplay implements ValidateDisplay {
	
	private Component component;
	
	public SwingValidateDisplay(JTextComponent component) {
		this.component = component;
	}

	public SwingValidateDisplay(JLabel component) {
		this.component = component;
	}

	public SwingValidateDisplay(Window component) {
		this.component = component;
	}

	/**
	 * The empty string that check() sends first clears a text component or label. A window gets no
	 * popup for null or empty text, so it shows only failures.
	 */
	public void update(String message) {
		if (component instanceof JTextComponent) {
			((JTextComponent) component).setText(message);
		} else if (component instanceof JLabel){ 
			((JLabel) component).setText(message);
		} else if (component instanceof Window){
			if (message == null || message.length() <= 0)
				return;
			JPopupMenu menu = new JPopupMenu();
			JMenuItem item = new JMenuItem(message);
			item.setForeground(Color.RED);
			menu.add(item);
			// The popup appears 8 pixels right of and 25 pixels below the window's top-left
			// corner.
			menu.show(component, 8, 25);
		}
	}

}
