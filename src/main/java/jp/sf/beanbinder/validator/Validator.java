package jp.sf.beanbinder.validator;

public abstract class Validator {
	
	// エラーメッセージ 
	private String errorMessage;
	
	private ValidateDisplay display;
	
	/**
	 * コンストラクタ
	 */
	public Validator() {}

	/**
	 * コンストラクタ<br>
	 * メッセージの表示先にnull以外を指定すること
	 * 
	 * @param errMessage
	 * @param display
	 */
	public Validator(String errMessage, ValidateDisplay display) {
		// A null display is rejected here because check() calls display.update() on every run.
		if (display == null) {
			throw new RuntimeException("ValidateDisplayにnullが指定されました。");
		}
		this.errorMessage = errMessage;
		this.display = display;
	}
	
	/**
	 * エラーチェックを実行し、結果を返す<br>
	 * 
	 * @param value 検査値
	 * @param component 検査画面
	 * @return ValidateResult 
	 */
	public abstract ValidateResult checkValue(Object value, Object component);
	
	/**
	 * エラーチェックを実行し、 エラーなければtrueを返す<br>
	 * 
	 * @param value 検査値
	 * @param component 検査画面
	 * @return boolean 
	 */
	public boolean check(Object value, Object component) {
		// Clears the previous message before checking, so a passing check leaves the display
		// empty.
		display.update("");
		// Success means the SUCCESS instance itself; any other result counts as failure.
		boolean result = checkValue(value, component).equals(ValidateResult.SUCCESS());
		if (! result) {
			display.update(errorMessage);
		}
		return result;
	}
	
	public ValidateDisplay getDisplay() {
		return display;
	}
	
	public void setDisplay(ValidateDisplay display) {
		this.display=display;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
