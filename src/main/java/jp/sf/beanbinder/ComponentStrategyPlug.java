package jp.sf.beanbinder;

import jp.sf.beanbinder.strategy.ComponentStrategy;

/**
 * 独自のストラテジを追加するためのラッピングクラスです。<br/>
 * 
 *
 */
public final class ComponentStrategyPlug {
	
	/** コンポーネントクラス */
	private Class componentClass;
	/** 差込用ストラテジ */
	private ComponentStrategy strategy;
	
	/**
	 * コンストラクタです。
	 * 
	 * @param componentClass 登録するコンポーネントクラス
	 * @param strategy 登録するコンポーネントに対応したストラテジ
	 */
	public ComponentStrategyPlug(Class componentClass,ComponentStrategy strategy){
		// The strategy is used for componentClass and for all of its subclasses.
		this.componentClass = componentClass;
		this.strategy = strategy;
	}
	
	/**
	 * コンポーネントクラスを取得します。
	 * 
	 * @return コンポーネントクラス
	 */
	public Class getComponentClass() {
		return componentClass;
	}

	/**
	 * コンポーネントクラスを設定します。
	 * 
	 * @param componentClass コンポーネントクラス
	 */
	public void setComponentClass(Class componentClass) {
		// Changing the class affects later lookups, since the dispatcher reads it on every call.
		this.componentClass = componentClass;
	}

	/**
	 * ストラテジを取得します。
	 * 
	 * @return ストラテジ
	 */
	public ComponentStrategy getStrategy() {
		return strategy;
	}

	/**
	 * ストラテジを設定します。
	 * 
	 * @param strategy ストラテジ
	 */
	public void setStrategy(ComponentStrategy strategy) {
		this.strategy = strategy;
	}
}
