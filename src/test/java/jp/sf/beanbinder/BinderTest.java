/*
 * Exercises a Swing BeanBinder end to end on a Member registered under the key "member". Each test
 * binds Swing components to its properties, pushes bean values into the components with
 * updateComponent, edits the components, and pulls the values back with updateObject or
 * updateAllObjects. The tests cover format, alignment and editability taken from a BindProperty;
 * lookups of objects and binds by key; choosing binds by key pattern, group and target; validation
 * failures; and custom component strategies in the dispatcher. JUnit builds a new instance per
 * test, so every test starts from a fresh binder and member.
 */
package jp.sf.beanbinder;

import static org.junit.jupiter.api.Assertions.*;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jp.sf.beanbinder.exception.ValidateException;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;
import jp.sf.beanbinder.strategy.ComponentStrategy;
import jp.sf.beanbinder.strategy.swing.IMEFocusListener;
import jp.sf.beanbinder.swing.SwingImpl;
import jp.sf.beanbinder.util.BeanProcessBridge;
import jp.sf.beanbinder.validator.NumberValidator;
import jp.sf.beanbinder.validator.swing.SwingValidateDisplay;

class BinderTest {
	private BeanBinder binder = BeanBinderFactory.createSwingBinder();
	/**
	 * Age 1234 has four digits, so the "#,##0" format must insert a grouping separator.
	 */
	private Member member = new Member("Taro", 1234);

	BinderTest() {
		// Registers the member before any test binds components to the key "member".
		binder.setObject("member", member);
	}

	@Test
	void textFieldShowsFormattedValueAndWritesEditBack() throws Exception {
		JTextField name = new JTextField();
		JTextField age = new JTextField();
		// bind returns the Bind, so a property can be chained onto it; a property with no format
		// shows the raw string.
		binder.bind("name", "member", name).addProperty(new BindProperty("name"));
		BindProperty ageProperty = new BindProperty("age");
		// Format, right alignment and the read-only flag take effect on the next component update.
		// The format also parses the edited text back, so "2,000" becomes 2000.
		ageProperty.setFormat(new DecimalFormat("#,##0"));
		ageProperty.setHorizon(AlignType.RIGHT);
		ageProperty.setEditable(false);
		binder.bind("age", "member", age).addProperty(ageProperty);

		// ".*" matches every bind key. Updating "age" a second time checks that repeated updates
		// leave exactly one IMEFocusListener on the field.
		binder.updateComponent(".*");
		binder.updateComponent("age");
		assertEquals("Taro", name.getText());
		assertEquals("1,234", age.getText());
		assertEquals(JTextField.RIGHT, age.getHorizontalAlignment());
		assertFalse(age.isEditable());
		assertTrue(name.isEditable());
		assertEquals(1, Arrays.stream(age.getFocusListeners()).filter(l -> l instanceof IMEFocusListener).count());

		// The age field is not editable, yet text set in code is still written back, as the 2000
		// assertion shows.
		name.setText("Hanako");
		age.setText("2,000");
		binder.updateAllObjects();
		assertEquals("Hanako", member.getName());
		assertEquals(2000, member.getAge());
		// getComponentValue reads the component's current value, not the bean's.
		assertEquals("Hanako", binder.getComponentValue("name"));
	}

	@Test
	void labelShowsValueAndIsNeverWrittenBack() throws Exception {
		// A JLabel is display-only, so updateAllObjects never writes its text back to the member.
		JLabel label = new JLabel();
		BindProperty property = new BindProperty("name");
		// CENTER maps to JLabel.CENTER, as RIGHT maps to JTextField.RIGHT above.
		property.setHorizon(AlignType.CENTER);
		binder.bind("label", "member", label).addProperty(property);
		binder.updateComponent("label");
		assertEquals("Taro", label.getText());
		assertEquals(JLabel.CENTER, label.getHorizontalAlignment());

		label.setText("Jiro");
		binder.updateAllObjects();
		assertEquals("Taro", member.getName());
	}

	@Test
	void objectsAndBindsByKey() throws Exception {
		// getObject takes a dotted path whose first segment is a registered key. The rest is
		// resolved on that object, and Map keys work like properties.
		member.setDept(new Dept(7, "営業"));
		Map map = new HashMap();
		map.put("title", "課長");
		binder.setObject("map", map);
		assertEquals("営業", binder.getObject("member.dept.name"));
		assertEquals("営業", binder.getObject("member.dept", "name"));
		assertEquals("課長", binder.getObject("map.title"));
		// An unknown property or key yields null rather than an exception, whereas
		// setPropertyValue on an unknown property throws.
		assertNull(binder.getObject("member.nothing"));
		assertNull(binder.getObject("nothing", "name"));
		assertThrows(Exception.class, () -> BeanProcessBridge.setPropertyValue(member, "nothing", "x"));

		JTextField field = new JTextField();
		Bind bind = binder.bind("name", "member", field);
		assertSame(bind, binder.getBind("name"));
		// getBindByComponent matches the component instance, so a different field yields null.
		assertSame(bind, binder.getBindByComponent(field));
		assertNull(binder.getBindByComponent(new JTextField()));
	}

	@Test
	void updatesChosenByKeyGroupAndTargetSkipDisabledBinds() throws Exception {
		Member other = new Member("Jiro", 1);
		binder.setObject("other", other);
		JTextField a = new JTextField();
		JTextField b = new JTextField();
		JTextField disabled = new JTextField();
		// Bind b is placed in group "g" and bind c is disabled; every update below skips c.
		binder.bind("a", "member", a).addProperty(new BindProperty("name"));
		binder.bind("b", "other", b).addProperty(new BindProperty("name"));
		binder.getBind("b").setGroup("g");
		binder.bind("c", "member", disabled).addProperty(new BindProperty("age"));
		binder.getBind("c").setEnable(false);

		// The key is a regular expression: "a|c" matches a and the disabled c, so only a is filled
		// and b stays empty.
		binder.updateComponent("a|c");
		assertEquals("Taro", a.getText());
		assertEquals("", b.getText());
		assertEquals("", disabled.getText());
		// Only binds whose group is "g" are filled.
		binder.updateComponentByGroup("g");
		assertEquals("Jiro", b.getText());

		a.setText("A");
		b.setText("B");
		disabled.setText("5");
		// updateObject matches target object keys, not bind keys, so "oth.*" writes back only the
		// bind on "other".
		binder.updateObject("oth.*");
		assertEquals("B", other.getName());
		assertEquals("Taro", member.getName());
		// Bind a is now written back. The disabled c is not, so age stays 1234 despite its text
		// "5".
		binder.updateAllObjects();
		assertEquals("A", member.getName());
		assertEquals(1234, member.getAge());
	}

	@Test
	void failedValidationShowsMessageAndLeavesBean() throws Exception {
		JLabel message = new JLabel();
		JTextField age = new JTextField();
		BindProperty property = new BindProperty("age");
		// On a failed check, NumberValidator puts its message on the label through
		// SwingValidateDisplay.
		property.setValidator(new NumberValidator("数字を入力してください", new SwingValidateDisplay(message)));
		binder.bind("age", "member", age).addProperty(property);

		age.setText("abc");
		// The failure surfaces as a ValidateException from updateAllObjects, and the age is not
		// written.
		assertThrows(ValidateException.class, () -> binder.updateAllObjects());
		assertEquals("数字を入力してください", message.getText());
		assertEquals(1234, member.getAge());

		// A passing check clears the message to "" and writes 12 to the bean.
		age.setText("12");
		binder.updateAllObjects();
		assertEquals("", message.getText());
		assertEquals(12, member.getAge());
	}

	@Test
	void ownStrategiesByPlugInterceptorAndDispatcher() {
		// Minimal strategy that keeps the value in the panel's name; updateComponent and
		// setEditable do nothing.
		final ComponentStrategy strategy = new AbsComponentStrategy() {
			public void updateDisplay(Bind bind, Object component, Object value) {
				((JPanel) component).setName(String.valueOf(value));
			}
			public void updateComponent(Bind bind, Object component) { }
			public void setEditable(Bind bind, Object component) { }
			public Object getValue(Bind bind, Object component) {
				return ((JPanel) component).getName();
			}
		};
		JPanel panel = new JPanel();
		binder.bind("panel", "member", panel).addProperty(new BindProperty("name"));
		// With no strategy for JPanel, the dispatcher throws a RuntimeException whose message
		// names the component class.
		RuntimeException unsupported = assertThrows(RuntimeException.class, () -> binder.getComponentValue("panel"));
		assertEquals("pass by unsupported component:javax.swing.JPanel", unsupported.getMessage());

		// A plug maps a component class to a strategy, and JPanel stays supported only while the
		// plug is registered.
		ComponentStrategyPlug plug = new ComponentStrategyPlug(JPanel.class, strategy);
		binder.getBindStrategyDisplatcher().addComponentStrategyPlug(plug);
		binder.updateComponent("panel");
		assertEquals("Taro", binder.getComponentValue("panel"));
		binder.getBindStrategyDisplatcher().removeComponentStrategyPlug(plug);
		assertThrows(RuntimeException.class, () -> binder.getComponentValue("panel"));

		// A replacement dispatcher whose interceptor returns the custom strategy whatever
		// component it is given, so JPanel works again without a plug.
		binder.setBindStrategyDisplatcher(new SwingImpl() {
			public ComponentStrategy interceptor(Object component) {
				return strategy;
			}
		});
		// The name is changed on the bean directly and then pushed to the panel through the
		// intercepted strategy.
		member.setName("Jiro");
		binder.updateComponent("panel");
		assertEquals("Jiro", panel.getName());
	}
}
