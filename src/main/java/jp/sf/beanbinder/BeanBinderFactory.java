/*
 * Creates binders; the factory method builds a new binder backed by the Swing strategy dispatcher
 * on each call.
 */
package jp.sf.beanbinder;

import jp.sf.beanbinder.swing.SwingImpl;

/**
 * BeanBinderクラスのファクトリです。
 * 
 *
 */
public final class BeanBinderFactory {
	
	private static final BeanBinderFactory singleton = new BeanBinderFactory();
	
	/**
	 * インスタンスを作成します。
	 *
	 */
	private BeanBinderFactory(){
	}
	
	public static BeanBinder createSwingBinder(){
		return new BeanBinder(new SwingImpl());
	}
}
