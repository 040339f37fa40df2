/*
 * Implements CellEditor's binder-free methods by forwarding to abstract forms that also take a
 * BeanBinder, passing the binder held here. Subclasses implement only those binder-taking forms.
 * The forwarding methods are final, so they cannot be overridden, and setBinder() changes which
 * binder all later calls receive.
 */
package jp.sf.beanbinder.editor;

import jp.sf.beanbinder.BeanBinder;

public abstract class GeneralCellEditor extends CellEditor {

  private BeanBinder binder;
  private Object component;

  public GeneralCellEditor(BeanBinder binder, Object component){
    this.binder=binder;
    this.component=component;
  }

  /**
   * Subclass hooks; the binder argument is whatever getBinder() returns when the call is made.
   */
  abstract public Object getCellEditorValue(BeanBinder binder);
  abstract public void updateCellEditor(BeanBinder binder, Object value, int row, int column) ;

  /**
   * 保持しているBinderインスタンスを渡して値を取得します。
   *
   * @return cellEditor値
   */
  public final Object getCellEditorValue(){
    // Passes the stored binder, which is null if none was given or set.
    return getCellEditorValue(getBinder());
  }

  /**
   * 保持しているBinderインスタンスを渡してエディタを更新します。
   */
  public final void updateCellEditor(Object value, int selectedRow, int selectedColumn) {
    updateCellEditor(getBinder(), value, selectedRow, selectedColumn);
  }

  /**
   * 保持しているcomponentを返します。
   */
  public final Object getComponent(){
    return component;
  }

  /**
   * 保持するcomponentを設定します。
   */
  public final void setComponent(Object component){
    this.component=component;
  }

  public final BeanBinder getBinder(){
    return binder;
  }

  /**
   * Affects only later calls; values already read are unchanged.
   */
  public final void setBinder(BeanBinder binder){
    this.binder=binder;
  }
}
