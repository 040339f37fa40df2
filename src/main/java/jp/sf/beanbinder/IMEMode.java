/*
 * Three fixed IME mode constants, compared by reference; the private constructor prevents other
 * instances.
 */
package jp.sf.beanbinder;

/**
 * IMEのモードをIME選択対応コンポーネントに対してセットするさいに使います。<br/>
 * 
 *
 */
public final class IMEMode {
	public static final IMEMode DEFAULT = new IMEMode();
	public static final IMEMode JP = new IMEMode();
	public static final IMEMode HALFKANA = new IMEMode();

	private IMEMode(){}
}
