package jp.sf.beanbinder;

/**
 * テーブルのセルを描画するレンダラーの基底クラスです。<br/>
 * {@link jp.sf.beanbinder.editor.CellEditor}の描画用です。
 */
public abstract class CellRenderer {

	/**
	 * 表示する値と位置でレンダラーを更新します。
	 *
	 * @param value  表示する値
	 * @param row    行
	 * @param column 列
	 */
	public abstract void updateCellRenderer(Object value, int row, int column);

	/**
	 * 描画に用いるcomponentを返します。
	 */
	public abstract Object getComponent();

}
