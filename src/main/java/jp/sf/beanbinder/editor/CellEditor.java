package jp.sf.beanbinder.editor;

/**
 * Base type for editors that work on a cell at a given row and column and return an edited value.
 */
public abstract class CellEditor {

  /**
   * getComponentで取得したオブジェクトを編集後の結果値を取得するために用います。
   *
   * @return cellEditor値
   */
  public abstract Object getCellEditorValue();

  /**
   * 表示する値と選択位置でエディタを更新します。
   *
   * @param value           保持すべきデータ
   * @param selectedRow     選択行
   * @param selectedColumn  選択列
   */
  public abstract void updateCellEditor(Object value, int selectedRow, int selectedColumn);

  /**
   * 編集に用いるcomponentを返します。
   */
  public abstract Object getComponent();

}
