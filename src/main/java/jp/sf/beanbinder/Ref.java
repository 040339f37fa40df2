package jp.sf.beanbinder;

/**
 * コンポーネントの値をバインドされたオブジェクトに反映させる
 * 場合の変換設定プロパティを保持するクラスです。<br/><br/>
 * 
 *
 */
public final class Ref {

	/**
	 * Property read from the selected component value.
	 */
	private String valueProp;
	/**
	 * Null when built with the single-argument constructor.
	 */
	private String identityProp;
	
	/**
	 * コンストラクタです。
	 * valueプロパティを指定します。
	 * 
	 * @param valueProp valueプロパティ
	 */
	public Ref(String valueProp) {
		this.valueProp = valueProp;
	}
	
	/**
	 * コンストラクタです。
	 * 子のレベルの比較に使用するプロパティを指定します。
	 * 
	 * @param valueProp valueプロパティ
	 * 　　　　(コンポーネントの値から取得するプロパティ ex:[1の選択][2の選択]...[valueProp指定の選択状態]...[value]...<br/> )
	 * 
	 * @param identityProp 子のレベルの比較に使用するプロパティ
	 */
	public Ref(String valueProp , String identityProp) {
		// identityProp is the property used to compare a child with its parent when the child is
		// selected.
		this.valueProp = valueProp;
		this.identityProp = identityProp;
	}
	
	/**
	 * 親から子を選択する場合の比較対象のプロパティを取得します。
	 * 
	 * @return 親から子を選択する場合の比較対象のプロパティ
	 */
	public String getIdentityProp() {
		return identityProp;
	}

	/**
	 * 親から子を選択する場合の比較対象のプロパティを設定します。
	 * 
	 * @param identityProp 親から子を選択する場合の比較対象のプロパティ
	 */
	public void setIdentityProp(String identityProp) {
		this.identityProp = identityProp;
	}

	/**
	 * valueプロパティを取得します。
	 * 
	 * @return valueプロパティ
	 */
	public String getValueProp() {
		return valueProp;
	}

	/**
	 * valueプロパティを設定します。
	 * 
	 * @param valueProp valueプロパティ
	 */
	public void setValueProp(String valueProp) {
		this.valueProp = valueProp;
	}
}
