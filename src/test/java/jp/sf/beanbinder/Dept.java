package jp.sf.beanbinder;

/** 部署: the elements of the tests' combo boxes and lists. */
public class Dept {
	private int deptId;
	private String name;

	public Dept(int deptId, String name) {
		this.deptId = deptId;
		this.name = name;
	}

	public int getDeptId() { return deptId; }
	public String getName() { return name; }
}
