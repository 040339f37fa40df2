/*
 * Bean with plain getters and setters over seven fields, read and written by property name such as
 * name, age, deptId and the nested dept.name.
 */
package jp.sf.beanbinder;

import java.util.Date;

/** 社員: the bean the tests bind. */
public class Member {
	private String name;
	private int age;
	private int deptId;
	private boolean active;
	/**
	 * Starts as "" rather than null, so an unset photo reads as an empty path.
	 */
	private String photo = "";
	private Date birthday;
	private Dept dept;

	public Member() {
	}

	/**
	 * Leaves deptId 0, active false, and birthday and dept null.
	 */
	public Member(String name, int age) {
		this.name = name;
		this.age = age;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public int getDeptId() { return deptId; }
	public void setDeptId(int deptId) { this.deptId = deptId; }
	public boolean isActive() { return active; }
	public void setActive(boolean active) { this.active = active; }
	public String getPhoto() { return photo; }
	public void setPhoto(String photo) { this.photo = photo; }
	public Date getBirthday() { return birthday; }
	public void setBirthday(Date birthday) { this.birthday = birthday; }
	public Dept getDept() { return dept; }
	public void setDept(Dept dept) { this.dept = dept; }
}
