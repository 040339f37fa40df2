/*
 * Tests each validator's rule, a ValidateContainer that runs several validators in order, and
 * SwingValidateDisplay showing a message on a text field or as a popup menu on a window.
 */
package jp.sf.beanbinder.validator;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

import jp.sf.beanbinder.validator.swing.SwingValidateDisplay;

class ValidatorTest {

	private static boolean passes(Validator validator, Object value) {
		// A check passes only when it returns the very instance that SUCCESS() returns.
		return validator.checkValue(value, null) == ValidateResult.SUCCESS();
	}

	@Test
	void eachValidatorsRule() {
		assertTrue(passes(new EmptyValidator(), "a"));
		// A blank string counts as empty, while NotNullValidator accepts "" and rejects only null.
		assertFalse(passes(new EmptyValidator(), " "));
		assertFalse(passes(new EmptyValidator(), null));
		assertTrue(passes(new NotNullValidator(), ""));
		assertFalse(passes(new NotNullValidator(), null));
		// Grouping separators and a decimal point pass; trailing letters fail.
		assertTrue(passes(new NumberValidator(), "1,234.5"));
		assertFalse(passes(new NumberValidator(), "12a"));
		assertTrue(passes(new DateValidator(), "2020-01-31"));
		Locale locale = Locale.getDefault();
		// A Date object passes under a German default locale. The locale is restored in finally so
		// later code keeps its own.
		try {
			Locale.setDefault(Locale.GERMANY);
			assertTrue(passes(new DateValidator(), new Date()));
		} finally {
			Locale.setDefault(locale);
		}
		assertFalse(passes(new DateValidator(), "abc"));
		JLabel label = new JLabel();
		SwingValidateDisplay display = new SwingValidateDisplay(label);
		// EqValidator passes only on its given value, and the no-argument form rejects "x";
		// NotEqValidator is the reverse.
		assertTrue(passes(new EqValidator("x", "", display), "x"));
		assertFalse(passes(new EqValidator("x", "", display), "y"));
		assertFalse(passes(new EqValidator(), "x"));
		assertFalse(passes(new NotEqValidator("x", "", display), "x"));
		assertTrue(passes(new NotEqValidator("x", "", display), "y"));
		assertTrue(passes(new DefaultValidator(), null));
	}

	@Test
	void containerStopsAtFirstFailure() {
		JLabel first = new JLabel();
		JLabel second = new JLabel("untouched");
		ValidateContainer container = new ValidateContainer();
		// Checks run in the order added and stop at the first failure, so the second display keeps
		// its text. A full pass clears every display to "".
		container.addValidator(new NumberValidator("数字", new SwingValidateDisplay(first)));
		container.addValidator(new EmptyValidator("必須", new SwingValidateDisplay(second)));
		assertFalse(container.check("abc", null));
		assertEquals("数字", first.getText());
		assertEquals("untouched", second.getText());
		assertTrue(container.check("12", null));
		assertEquals("", first.getText());
		assertEquals("", second.getText());
	}

	@Test
	void displayOnTextLabelAndWindow() {
		JTextField field = new JTextField();
		// On a text field, the message becomes the field's text.
		new SwingValidateDisplay(field).update("エラー");
		assertEquals("エラー", field.getText());

		// A visible frame hosts the popup. An empty message opens nothing, and a message opens a
		// popup menu whose first item holds its text.
		JFrame frame = new JFrame();
		frame.setSize(300, 200);
		frame.setVisible(true);
		try {
			SwingValidateDisplay display = new SwingValidateDisplay(frame);
			display.update("");
			assertEquals(0, MenuSelectionManager.defaultManager().getSelectedPath().length);
			display.update("エラー");
			MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
			JPopupMenu popup = (JPopupMenu) path[0];
			assertTrue(popup.isVisible());
			assertEquals("エラー", ((JMenuItem) popup.getComponent(0)).getText());
		} finally {
			// Closes the popup and disposes the frame even when an assertion fails.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			frame.dispose();
		}
	}
}
