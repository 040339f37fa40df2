/*
 * Builds a Swing window that binds one Member, a department list and a member list to form
 * components and a table through a BeanBinder from the Swing factory. Objects are first registered
 * under keys. Each component is then bound, under its own bind name, to one of those keys, with
 * BindProperty entries naming the bean properties it shows. updateComponent then fills every
 * component from the objects. The save button copies component values back into the objects and
 * shows the result, or an error text when validation refuses. All of it runs on the Swing event
 * thread.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jp.sf.beanbinder.BeanBinder;
import jp.sf.beanbinder.BeanBinderFactory;
import jp.sf.beanbinder.BindProperty;
import jp.sf.beanbinder.ColumnProperty;
import jp.sf.beanbinder.Ref;
import jp.sf.beanbinder.component.swing.DateBox;
import jp.sf.beanbinder.exception.ValidateException;
import jp.sf.beanbinder.validator.NumberValidator;
import jp.sf.beanbinder.validator.swing.SwingValidateDisplay;

/**
 * BeanBinderの使用例: 社員1人と社員一覧・部署一覧を画面にバインドする。
 */
public class BeanBinderExample {

	/**
	 * Department element shown in the combo box; its deptId is the value copied into the member
	 * when it is chosen.
	 */
	public static class Dept {
		private int deptId;
		private String name;

		public Dept(int deptId, String name) {
			this.deptId = deptId;
			this.name = name;
		}

		public int getDeptId() { return deptId; }
		public String getName() { return name; }
	}

	/**
	 * Bean the binder reads and writes by property name through these getters and setters, so a
	 * bound property name must match a getter/setter pair here.
	 */
	public static class Member {
		private String name;
		private int age;
		private int deptId;
		private boolean active;
		private Date birthday;

		public Member(String name, int age, int deptId) {
			this.name = name;
			this.age = age;
			this.deptId = deptId;
		}

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
		public int getDeptId() { return deptId; }
		public void setDeptId(int deptId) { this.deptId = deptId; }
		public boolean isActive() { return active; }
		public void setActive(boolean active) { this.active = active; }
		public Date getBirthday() { return birthday; }
		public void setBirthday(Date birthday) { this.birthday = birthday; }

		public String toString() {
			return name + ", " + age + "歳, 部署" + deptId + ", 在籍:" + active + ", 誕生日:" + birthday;
		}
	}

	public static void main(String[] args) {
		// Components are created and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				show();
			}
		});
	}

	private static void show() {
		final Member member = new Member("山田太郎", 30, 2);
		member.setActive(true);
		// The deprecated Date(year - 1900, zero-based month, day) constructor, so 95, 3, 1 is 1
		// April 1995.
		member.setBirthday(new Date(95, 3, 1));
		List deptList = new ArrayList();
		deptList.add(new Dept(1, "総務部"));
		deptList.add(new Dept(2, "営業部"));
		List memberList = new ArrayList();
		memberList.add(member);
		memberList.add(new Member("鈴木花子", 25, 1));

		// Every object is registered under the key that the binds below give as their object key.
		final BeanBinder binder = BeanBinderFactory.createSwingBinder();
		binder.setObject("member", member);
		binder.setObject("deptList", deptList);
		binder.setObject("memberList", memberList);

		JTextField name = new JTextField();
		// The text field and the label both read member.name; only the field is edited, and the
		// label shows the name as last written back.
		binder.bind("name", "member", name).addProperty(new BindProperty("name"));
		JLabel nameLabel = new JLabel();
		binder.bind("nameLabel", "member", nameLabel).addProperty(new BindProperty("name"));

		JLabel message = new JLabel(" ");
		JTextField age = new JTextField();
		BindProperty ageProperty = new BindProperty("age");
		// The validator is given the message label as its display, and it is attached to the age
		// property only.
		ageProperty.setValidator(new NumberValidator("年齢は数字で入力してください", new SwingValidateDisplay(message)));
		binder.bind("age", "member", age).addProperty(ageProperty);

		JCheckBox active = new JCheckBox("在籍");
		binder.bind("active", "member", active).addProperty(new BindProperty("active"));

		JComboBox dept = new JComboBox();
		// The Bind constructor makes member both the source and the target; this replaces only the
		// source, so the combo lists the departments but still writes into member.
		binder.bind("dept", "member", dept).setDataSource("deptList");
		BindProperty deptProperty = new BindProperty("name");
		// The item text comes from each Dept's name, while the Ref's value property, deptId, is
		// read from the chosen Dept and written to member.deptId: choosing Dept(1, "総務部") sets
		// member.deptId to 1.
		deptProperty.setRef(new Ref("deptId", "deptId"));
		// setDataSource returns nothing, so the bind is fetched again by its name to add the
		// property.
		binder.getBind("dept").addProperty(deptProperty);

		DateBox birthday = new DateBox();
		binder.bind("birthday", "member", birthday).addProperty(new BindProperty("birthday"));

		JTable table = new JTable();
		BindProperty nameColumn = new BindProperty("name");
		// In a table each BindProperty becomes one column, in the order added, and the
		// ColumnProperty gives its header text.
		nameColumn.setColumnProperty(new ColumnProperty("氏名"));
		BindProperty ageColumn = new BindProperty("age");
		ageColumn.setColumnProperty(new ColumnProperty("年齢"));
		// Age cells are shown with grouping, so 1234 would read "1,234".
		ageColumn.setFormat(new DecimalFormat("#,##0"));
		binder.bind("table", "memberList", table).addProperty(nameColumn);
		binder.getBind("table").addProperty(ageColumn);

		// The argument is a pattern over bind names; ".*" matches every bind, so all components
		// are filled at once.
		binder.updateComponent(".*");

		final JLabel result = new JLabel(" ");
		JButton save = new JButton("反映");
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Writes every bound component into its target object and throws
					// ValidateException when a validator refuses, such as non-numeric age text.
					binder.updateAllObjects();
					// member is a plain object rather than a proxy, so the label does not refresh
					// by itself after the write and is updated by hand.
					binder.updateComponent("nameLabel");
					result.setText(member.toString());
				} catch (ValidateException ex) {
					result.setText("入力エラー");
				}
			}
		});

		// Zero rows means any number of rows in two columns, so components pair up in add order;
		// the empty label keeps the message in the right-hand column.
		JPanel form = new JPanel(new GridLayout(0, 2));
		form.add(new JLabel("氏名"));
		form.add(name);
		form.add(new JLabel("表示名"));
		form.add(nameLabel);
		form.add(new JLabel("年齢"));
		form.add(age);
		form.add(new JLabel(""));
		form.add(message);
		form.add(new JLabel("部署"));
		form.add(dept);
		form.add(new JLabel("誕生日"));
		form.add(birthday);
		form.add(active);
		form.add(save);

		JFrame frame = new JFrame("BeanBinder");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(form, BorderLayout.NORTH);
		frame.add(new JScrollPane(table), BorderLayout.CENTER);
		frame.add(result, BorderLayout.SOUTH);
		frame.setSize(520, 400);
		frame.setVisible(true);
	}
}
