/*
 * Five fixed alignment constants; the private constructor makes them the only instances, so they
 * are compared by reference.
 */
package jp.sf.beanbinder;

/**
 * コンポーネントの位置指定プロパティを示すクラスです.<br/><br/>
 * 
 *
 */
public class AlignType {
	public static final AlignType LEFT = new AlignType();
	public static final AlignType RIGHT = new AlignType();
	public static final AlignType CENTER = new AlignType();
	public static final AlignType TOP = new AlignType();
	public static final AlignType BOTTOM = new AlignType();
	
	private AlignType() {}
}
