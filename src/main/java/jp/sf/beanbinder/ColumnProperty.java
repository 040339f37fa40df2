package jp.sf.beanbinder;

import jp.sf.beanbinder.editor.CellEditor;

/**
 * jtableのヘッダのプロパティです。
 *
 */
public class ColumnProperty {
	private String text;
	/**
	 * Null unless a constructor or setter supplies a renderer.
	 */
	private CellRenderer cellRenderer; 
	/**
	 * Null unless an editor is supplied.
	 */
	private CellEditor cellEditor; 

	/**
	 * コンストラクタです。<br/>
	 * 
	 * @param header ヘッダのテキスト
	 */
	public ColumnProperty(String header){
		this.text = header;
	}
	
	/**
	 * コンストラクタです。<br/>
	 * 
	 * @param header ヘッダのテキスト
	 * 
	 * @param editor セルエディタ
	 */
	public ColumnProperty(String header,CellEditor editor){
		// Renderer stays null.
		this(header);
		this.cellEditor = editor;
	}
	
	/**
	 * コンストラクタです。<br/>
	 * 
	 * @param header ヘッダのテキスト
	 * @param renderer レンダラー
	 */
	public ColumnProperty(String header,CellRenderer renderer){
		// Editor stays null.
		this.text = header;
		this.cellRenderer = renderer;
	}
	
	/**
	 * コンストラクタです。<br/>
	 * 
	 * @param header ヘッダのテキスト
	 * 
	 * @param renderer レンダラー
	 * @param editor 編集用のエディタ
	 */
	public ColumnProperty(String header,CellRenderer renderer,CellEditor editor){
		// Sets the text and renderer, then adds the editor.
		this(header,renderer);
		this.cellEditor = editor;
	}
	
	/**
	 * テキストを取得します。
	 * 
	 * @return テキスト
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * テキストを設定します。
	 * 
	 * @param header テキスト
	 */
	public void setText(String header) {
		this.text = header;
	}
	
	/**
	 * セルレンダラーを取得します。
	 * 
	 * @return セルレンダラー
	 */
	public CellRenderer getCellRenderer() {
		return cellRenderer;
	}
	
	/**
	 * セルレンダラーを設定します。
	 * セルレンダラーはこのカラムの描画方式を変更します。
	 * 
	 * @param renderer セルレンダラー
	 */
	public void setCellRenderer(CellRenderer renderer) {
		this.cellRenderer = renderer;
	}

	/**
	 * セルエディタを取得します。
	 * 
	 * @return セルエディタ
	 */
	public CellEditor getCellEditor() {
		return cellEditor;
	}

	/**
	 * セルエディタを設定します。
	 *呼び出すとこのカラムのセルがエディタによる編集が可能になります。
	 * 
	 * @param cellEditor セルエディタ
	 */
	public void setCellEditor(CellEditor cellEditor) {
		this.cellEditor = cellEditor;
	}
}
