/*
 * Tests binds on choice components and images: a check box and a radio button, a PictureBox, a
 * combo box filled from a data source, a multi-select JList, and a proxy whose setters refresh the
 * bound components. The constructor registers the member under "member" and a three-element
 * department list under "deptList". bindCombo fills a combo from deptList and ties its selection
 * to the member's deptId through a Ref.
 */
package jp.sf.beanbinder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.sf.beanbinder.component.swing.PictureBox;
import jp.sf.beanbinder.exception.ValidateException;
import jp.sf.beanbinder.validator.NotNullValidator;
import jp.sf.beanbinder.validator.swing.SwingValidateDisplay;

class ChoiceTest {
	private BeanBinder binder = BeanBinderFactory.createSwingBinder();
	private Member member = new Member("Taro", 30);
	private Dept general = new Dept(1, "総務");
	private Dept sales = new Dept(2, "営業");
	private Dept it = new Dept(3, "情報");
	/**
	 * List order general, sales, it gives indexes 0, 1, 2 and deptIds 1, 2, 3.
	 */
	private List deptList = Arrays.asList(new Dept[] { general, sales, it });

	ChoiceTest() {
		binder.setObject("member", member);
		binder.setObject("deptList", deptList);
		// deptId 2 matches sales, so the combo opens on sales.
		member.setDeptId(2);
	}

	/**
	 * The combo shows deptList elements, labelled by name, but is bound to member. The Ref links
	 * the member's deptId to each Dept's deptId to pick and write back the selection, and
	 * NotNullValidator rejects an empty selection.
	 */
	private JComboBox bindCombo() {
		JComboBox combo = new JComboBox();
		// setDataSource names the registered list whose elements fill the combo.
		binder.bind("dept", "member", combo).setDataSource("deptList");
		BindProperty property = new BindProperty("name");
		property.setRef(new Ref("deptId", "deptId"));
		property.setValidator(new NotNullValidator("部署を選択してください", new SwingValidateDisplay(new JLabel())));
		binder.getBind("dept").addProperty(property);
		return combo;
	}

	@Test
	void checkBoxAndRadioButtonBothWays() throws Exception {
		member.setActive(true);
		Map map = new HashMap();
		// The map holds the string "true", which still shows as selected; writing back stores
		// Boolean.FALSE rather than a string.
		map.put("active", "true");
		binder.setObject("map", map);
		JCheckBox check = new JCheckBox();
		JRadioButton radio = new JRadioButton();
		binder.bind("check", "member", check).addProperty(new BindProperty("active"));
		BindProperty property = new BindProperty("active");
		// A non-editable property disables the radio button.
		property.setEditable(false);
		binder.bind("radio", "map", radio).addProperty(property);

		binder.updateComponent(".*");
		assertTrue(check.isSelected());
		assertTrue(radio.isSelected());
		assertTrue(check.isEnabled());
		assertFalse(radio.isEnabled());

		check.setSelected(false);
		radio.setSelected(false);
		binder.updateAllObjects();
		assertFalse(member.isActive());
		assertEquals(Boolean.FALSE, map.get("active"));
	}

	@Test
	void pictureBoxShowsBoundImage(@TempDir Path dir) throws Exception {
		// A 2x2 all-red PNG in a temporary directory; the bean holds its path.
		BufferedImage red = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		red.setRGB(0, 0, 2, 2, new int[] { 0xff0000, 0xff0000, 0xff0000, 0xff0000 }, 0, 2);
		File file = dir.resolve("photo.png").toFile();
		ImageIO.write(red, "png", file);
		member.setPhoto(file.getPath());
		PictureBox box = new PictureBox();
		// The box is 8x8 on white. A red pixel at 6,6 shows that the 2x2 image is stretched over
		// the whole box.
		box.setSize(8, 8);
		box.setBackground(Color.WHITE);
		binder.bind("photo", "member", box).addProperty(new BindProperty("photo"));

		binder.updateComponent("photo");
		assertEquals(file.getPath(), binder.getComponentValue("photo"));
		BufferedImage painted = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		box.paint(painted.getGraphics());
		assertEquals(0xff0000, painted.getRGB(6, 6) & 0xffffff);

		// An empty path clears the image and leaves only the white background.
		member.setPhoto("");
		binder.updateComponent("photo");
		box.paint(painted.getGraphics());
		assertEquals(0xffffff, painted.getRGB(6, 6) & 0xffffff);
		// A path set on the box itself after the update is not written back, so the member keeps
		// "".
		box.setImagePath(file.getPath());
		binder.updateAllObjects();
		assertEquals("", member.getPhoto());
	}

	@Test
	void comboBoxFillsSelectsTargetAndWritesChoiceBack() throws Exception {
		JComboBox combo = bindCombo();
		// The update loads all three departments and selects the one whose deptId equals the
		// member's.
		binder.updateComponent("dept");
		assertEquals(3, combo.getItemCount());
		assertSame(sales, combo.getSelectedItem());
		// The renderer labels each Dept by its name property.
		JLabel shown = (JLabel) combo.getRenderer().getListCellRendererComponent(new JList(), general, 0, false, false);
		assertEquals("総務", shown.getText());

		// updateObject("member") writes the chosen Dept's deptId, 3, back to the member.
		combo.setSelectedItem(it);
		binder.updateObject("member");
		assertEquals(3, member.getDeptId());
		assertSame(it, binder.getSelectedValue("dept"));
		binder.setSelectedValue("dept", general);
		assertSame(general, combo.getSelectedItem());

		// Null clears the selection, so NotNullValidator fails and deptId stays 3.
		binder.setSelectedValue("dept", (Object) null);
		assertNull(binder.getSelectedValue("dept"));
		assertThrows(ValidateException.class, () -> binder.updateAllObjects());
		assertEquals(3, member.getDeptId());

		binder.bind("name", "member", new JTextField()).addProperty(new BindProperty("name"));
		// Selection methods on a bind whose component is a plain text field throw.
		assertThrows(RuntimeException.class, () -> binder.setSelectedValue("name", general));
		assertThrows(RuntimeException.class, () -> binder.getSelectedValues("name"));
	}

	@Test
	void listShowsItemsAndSelectsSeveral() throws Exception {
		JList list = new JList();
		// The list is bound straight to deptList, so its items are the Dept elements, labelled by
		// name.
		binder.bind("list", "deptList", list).addProperty(new BindProperty("name"));
		binder.updateComponent("list");
		assertEquals(3, list.getModel().getSize());
		JLabel shown = (JLabel) list.getCellRenderer().getListCellRendererComponent(list, it, 2, false, false);
		assertEquals("情報", shown.getText());

		// Values given out of order come back in list order, general then it.
		binder.setSelectedValue("list", new Object[] { it, general });
		assertArrayEquals(new Object[] { general, it }, binder.getSelectedValues("list"));
		// With nothing selected, getSelectedValues returns null rather than an empty array.
		binder.setSelectedValue("list", (Object) null);
		assertNull(binder.getSelectedValues("list"));
	}

	@Test
	void proxySetterUpdatesBoundComponents() {
		// createProxyObject returns a Member whose setters refresh the components bound to
		// "member"; binds on other keys stay untouched.
		Member proxy = (Member) binder.createProxyObject("member", Member.class);
		JTextField field = new JTextField();
		JLabel label = new JLabel();
		JTextField other = new JTextField();
		binder.bind("field", "member", field).addProperty(new BindProperty("name"));
		binder.bind("label", "member", label).addProperty(new BindProperty("name"));
		binder.setObject("other", new Member("Jiro", 1));
		binder.bind("other", "other", other).addProperty(new BindProperty("name"));
		// The combo is bound after the proxy is created and is still refreshed by it.
		JComboBox combo = bindCombo();

		proxy.setName("Hanako");
		assertEquals("Hanako", field.getText());
		assertEquals("Hanako", label.getText());
		assertEquals("", other.getText());
		// Setting deptId 3 through the proxy moves the combo to the department with deptId 3.
		proxy.setDeptId(3);
		assertSame(it, combo.getSelectedItem());
		// String is a final class, and createProxyObject returns null for it.
		assertNull(binder.createProxyObject("final", String.class));
	}
}
