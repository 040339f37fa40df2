/*
 * Tests date input. DateBox converts a java.util.Date to and from text in the yyyy/MM/dd pattern,
 * and its button opens a DateChooser window that is driven through the Swing event thread.
 * CalendarComponent lays out a month grid with year and month controls. find locates components in
 * a container tree, and choose clicks through the chooser window.
 */
package jp.sf.beanbinder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jp.sf.beanbinder.component.swing.CalendarComponent;
import jp.sf.beanbinder.component.swing.DateBox;
import jp.sf.beanbinder.component.swing.DateChooser;
import jp.sf.beanbinder.exception.ValidateException;
import jp.sf.beanbinder.validator.DateValidator;
import jp.sf.beanbinder.validator.DefaultValidator;
import jp.sf.beanbinder.validator.swing.SwingValidateDisplay;

class DateTest {
	/**
	 * Pattern used by the assertions; DateBox shows dates in the same form.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

	/** The first component of the type under the container, with the text when one is given. */
	private static Component find(Container container, Class type, String text) {
		// Depth-first in child order, so the first match in the earliest branch wins. Only buttons
		// are searched with a text, because the text check casts to AbstractButton.
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])
					&& (text == null || text.equals(((AbstractButton) children[i]).getText()))) {
				return children[i];
			}
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the DateBox's button, then the chooser's button with the given text, and waits until it closes. */
	private static void choose(final DateBox box, String button) throws Exception {
		// Posted with invokeLater so this thread can go on polling for the chooser window.
		SwingUtilities.invokeLater(() -> box.getButton().doClick());
		DateChooser chooser = null;
		// Polls up to 100 times, 50 ms apart (about 5 seconds), for a DateChooser that is showing.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				if (windows[j] instanceof DateChooser && windows[j].isShowing()) {
					chooser = (DateChooser) windows[j];
				}
			}
		}
		final AbstractButton chosen = (AbstractButton) find(chooser, AbstractButton.class, button);
		// Clicks on the event thread, then waits up to about 5 seconds for the chooser to hide.
		SwingUtilities.invokeAndWait(() -> chosen.doClick());
		for (int i = 0; i < 100 && chooser.isShowing(); i++) {
			Thread.sleep(50);
		}
		// An empty task waits until the events queued before it, such as the box's text change,
		// have run.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void dateBoxShowsEditsAndWritesBackDate() throws Exception {
		BeanBinder binder = BeanBinderFactory.createSwingBinder();
		Member member = new Member();
		// 2024/02/29 is a leap day, so parsing and formatting must both accept it.
		member.setBirthday(format.parse("2024/02/29"));
		binder.setObject("member", member);
		DateBox box = new DateBox();
		JLabel message = new JLabel();
		BindProperty property = new BindProperty("birthday");
		property.setValidator(new DateValidator("日付", new SwingValidateDisplay(message)));
		binder.bind("birthday", "member", box).addProperty(property);

		binder.updateComponent("birthday");
		assertEquals("2024/02/29", binder.getComponentValue("birthday"));
		// Text in yyyy-MM-dd form is also accepted and written back as 1 March.
		box.setText("2024-03-01");
		binder.updateAllObjects();
		assertEquals(format.parse("2024/03/01"), member.getBirthday());
		box.setText("abc");
		assertThrows(ValidateException.class, () -> binder.updateAllObjects());
		assertEquals("日付", message.getText());
		assertEquals(format.parse("2024/03/01"), member.getBirthday());

		// With DefaultValidator, empty text passes and writes null to the bean.
		property.setValidator(new DefaultValidator());
		box.setText("");
		binder.updateAllObjects();
		assertNull(member.getBirthday());
	}

	@Test
	void dateBoxButtonChoosesThroughDateChooser() throws Exception {
		DateBox box = new DateBox();
		box.setText("2024/02/29");
		// Cancel leaves the text unchanged.
		choose(box, "キャンセル");
		assertEquals("2024/02/29", box.getText());
		// The chooser opens on the shown month with its first day selected.
		choose(box, "決定");
		assertEquals("2024/02/01", box.getText());
	}

	@Test
	void calendarGridYearMonthAndResult() {
		// Columns run from Sunday at 0, so 1 February 2024, a Thursday, sits at 0,4 and the 29th
		// at 4,4. getResult gives the 1st, even though the calendar was built on the 10th.
		CalendarComponent calendar = new CalendarComponent(new GregorianCalendar(2024, Calendar.FEBRUARY, 10));
		JTable grid = calendar.getCalendarTable();
		assertEquals("木", grid.getColumnName(4));
		assertEquals("01", grid.getValueAt(0, 4));
		assertEquals("29", grid.getValueAt(4, 4));
		assertEquals("", grid.getValueAt(4, 5));
		assertEquals("2024/02/01", format.format(calendar.getResult().getTime()));

		// Entering 2025 and firing the action keeps February, and 1 February 2025, a Saturday,
		// lands in column 6. Month index 0 is January, whose 1st is a Wednesday in column 3.
		JTextField year = (JTextField) find(calendar, JTextField.class, null);
		year.setText("2025");
		year.postActionEvent();
		assertEquals("01", grid.getValueAt(0, 6));
		JComboBox month = (JComboBox) find(calendar, JComboBox.class, null);
		month.setSelectedIndex(0);
		assertEquals("01", grid.getValueAt(0, 3));
		// Row 1, column 0 is Sunday 5 January 2025.
		grid.changeSelection(1, 0, false, false);
		assertEquals("2025/01/05", format.format(calendar.getResult().getTime()));

		// From the 31st, and from an empty cell, the grid still moves to the chosen month.
		grid.changeSelection(4, 5, false, false);
		// Cell 4,5 of January 2025 is Friday the 31st. Switching to February, which has no 31st,
		// still works, and its cell 4,6 is blank after the 28th.
		month.setSelectedIndex(1);
		assertEquals("", grid.getValueAt(4, 6));
		// Cell 0,0 of February 2025 is blank before the 1st. March 2025 then shows Monday the 31st
		// at 5,1.
		grid.changeSelection(0, 0, false, false);
		month.setSelectedIndex(2);
		assertEquals("31", grid.getValueAt(5, 1));
	}
}
