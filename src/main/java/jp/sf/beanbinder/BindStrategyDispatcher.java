/*
 * Maps a component to its strategy: registered plugs are checked in list order and the first whose
 * class is assignable from the component's class wins, so a plug for a superclass added earlier
 * shadows a more specific one added later. When no plug matches, the overridable interceptor gets
 * a chance, and a null from it ends in a RuntimeException.
 */
package jp.sf.beanbinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.sf.beanbinder.strategy.ComponentStrategy;

/**
 * コンポーネントストラテジを取得するためのディスパッチャです。
 *
 */
public abstract class BindStrategyDispatcher {

	/** コンポーネントストラテジのラッピングプラグのリスト */
	private List componentStrategyPlugs = new ArrayList();
	
	/**
	 * 対象のコンポーネントのストラテジを取得します。
	 * 
	 * @param component 取得対象のコンポーネント
	 * @return ストラテジ
	 */
	public ComponentStrategy getStrategy(Object component){
		
		//既存の登録済みストラテジを照会
		Iterator itr = getComponentStrategyPlugs().iterator();
		ComponentStrategyPlug plug;
		while(itr.hasNext()){
			plug = (ComponentStrategyPlug) itr.next();
			if (plug.getComponentClass().isAssignableFrom(component.getClass())) {
				return plug.getStrategy();
			}
		}
		
		//未登録の場合はインターセプションを行う
		ComponentStrategy cs = interceptor(component);
		if (cs != null) { 
			return cs;
		}

		throw new RuntimeException("pass by unsupported component:" + ((component == null)? "null" : component.getClass().getName()));
	}

	/**
	 * インターセプタです。このメソッドをオーバーライドすると
	 * getStrategyメソッドでストラテジの取得に失敗する可能性がある対象に対して
	 * ストラテジを対話的に取得できます。
	 * 
	 * @param component 対象のコンポーネント
	 * @return ストラテジ nullの場合は[例外を起こして]検索を失敗させる
	 */
	public ComponentStrategy interceptor(Object component){
		// The default finds nothing, so unmatched components always fail unless a subclass
		// overrides this.
		return null;
	}
	
	/**
	 * ストラテジのプラグのリストを取得します。
	 * 
	 * @return ストラテジのプラグのリスト
	 */
	public List getComponentStrategyPlugs() {
		return componentStrategyPlugs;
	}

	/**
	 * ストラテジのプラグのリストを設定します。
	 * 
	 * @param componentStrategyPlugs ストラテジのプラグのリスト
	 */
	public void setComponentStrategyPlugs(List componentStrategyPlugs) {
		// Stores the given list by reference, so later add and remove calls change the caller's
		// list.
		this.componentStrategyPlugs = componentStrategyPlugs;
	}
	
	/**
	 * ストラテジのプラグを追加します。
	 * 
	 * @param plug ストラテジのプラグ
	 */
	public void addComponentStrategyPlug(ComponentStrategyPlug plug){
		componentStrategyPlugs.add(plug);
	}
	
	/**
	 * ストラテジのプラグを削除します。
	 * 
	 * @param plug ストラテジのプラグ
	 */
	public void removeComponentStrategyPlug(ComponentStrategyPlug plug){
		componentStrategyPlugs.remove(plug);
	}
}
