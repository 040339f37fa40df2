/*
 * Holds one binding: a component, the object key it reads its value from, the key it writes back
 * to, and an ordered list of BindProperty entries. The constructor gives both keys the same value,
 * and setDataSource separates them, for example when a combo lists one collection but writes into
 * another object. Strategies for single components use the property at index 0; a table uses each
 * index as a column.
 */
package jp.sf.beanbinder;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * コンポーネントとオブジェクトのバインド情報を保持するクラスです。<br/>
 * 
 *
 */
public class Bind {

	/** バインドキー */
	private String name;
	/** 表示する値を取得するオブジェクトキー */
	private String dataSource;
	/** 値を書き戻すオブジェクトキー */
	private String target;
	/** バインドグループ */
	private String group = "";
	/** 更新対象にするかどうか */
	private boolean enable = true;
	/** コンポーネント */
	private Component component;
	/** バインドプロパティのリスト */
	private List properties = new ArrayList();

	/**
	 * コンストラクタです。<br/>
	 * データソースと書き戻し先はともにobjectKeyになります。
	 * 
	 * @param objectKey オブジェクトキー
	 * @param component コンポーネント
	 */
	public Bind(String objectKey, Component component) {
		// Source and target start out equal, so a plain field reads and writes the same object.
		this.dataSource = objectKey;
		this.target = objectKey;
		this.component = component;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public Component getComponent() {
		return component;
	}

	/**
	 * バインドプロパティのリストを取得します。
	 * 
	 * @return バインドプロパティのリスト
	 */
	public List getProperties() {
		// The list itself is returned, not a copy, so changes made through it alter this bind.
		return properties;
	}

	/**
	 * バインドプロパティを取得します。
	 * 
	 * @param index 位置(テーブルでは列)
	 * @return バインドプロパティ
	 */
	public BindProperty getProperty(int index) {
		// Strategies call getProperty(0), so a bind needs at least one property added before it is
		// displayed or validated; an empty list throws IndexOutOfBoundsException here.
		return (BindProperty) properties.get(index);
	}

	/**
	 * バインドプロパティを追加します。
	 * 
	 * @param property バインドプロパティ
	 */
	public void addProperty(BindProperty property) {
		properties.add(property);
	}
}
