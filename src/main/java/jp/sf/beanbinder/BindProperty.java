/*
 * Settings for one bean property of a binding: the property to display, the Refs for writing back
 * and for the data source, plus format, validator, column header, editability, IME mode and
 * alignment. The defaults make a plain round trip: the default format turns a value into its text
 * and parses text back into the same string. Strategies read these settings when they fill a
 * component or write its value back.
 */
package jp.sf.beanbinder;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import jp.sf.beanbinder.validator.DefaultValidator;
import jp.sf.beanbinder.validator.Validator;

/**
 * バインドしたオブジェクトのプロパティごとの表示・変換・検証の設定を保持するクラスです。<br/>
 * テーブルでは1つのBindPropertyが1列になります。
 *
 */
public class BindProperty {

	/** 表示するプロパティ */
	private String displayProperty;
	/** 書き戻し先のプロパティ */
	private Ref ref;
	/** データソースのプロパティ */
	private Ref dataSrc;
	/** 表示と書き戻しの書式 */
	private Format format = new Format() {
		// Appends the value as StringBuffer.append(Object) does, so 30 becomes "30".
		public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
			return toAppendTo.append(obj);
		}

		// Takes the whole rest of the text from the parse position and moves the position to the
		// end, so parsing never fails: "abc" from index 0 returns "abc".
		public Object parseObject(String source, ParsePosition pos) {
			String text = source.substring(pos.getIndex());
			pos.setIndex(source.length());
			return text;
		}
	};
	/**
	 * Replace this to check input; validate passes it the component's current value.
	 */
	private Validator validator = new DefaultValidator();
	/** テーブルのヘッダのプロパティ */
	private ColumnProperty columnProperty = new ColumnProperty(null);
	/**
	 * Strategies read this to enable or disable editing of the component or table column.
	 */
	private boolean editable = true;
	private IMEMode imeMode = IMEMode.DEFAULT;
	/**
	 * Only CENTER and RIGHT change a text field's alignment; any other value leaves it
	 * left-aligned.
	 */
	private AlignType horizon = AlignType.LEFT;

	/**
	 * コンストラクタです。<br/>
	 * 書き戻し先も同じ名前のプロパティになります。
	 * 
	 * @param displayProperty 表示するプロパティ
	 */
	public BindProperty(String displayProperty) {
		// The write-back Ref names the same property, and dataSrc points to that same Ref
		// instance; a later setRef replaces only ref, so dataSrc keeps the original.
		this.displayProperty = displayProperty;
		this.ref = new Ref(displayProperty);
		this.dataSrc = ref;
	}

	public String getDisplayProperty() {
		return displayProperty;
	}

	public void setDisplayProperty(String displayProperty) {
		this.displayProperty = displayProperty;
	}

	public Ref getRef() {
		return ref;
	}

	public void setRef(Ref ref) {
		this.ref = ref;
	}

	public Ref getDataSrc() {
		return dataSrc;
	}

	public void setDataSrc(Ref dataSrc) {
		this.dataSrc = dataSrc;
	}

	public Format getFormat() {
		return format;
	}

	public void setFormat(Format format) {
		this.format = format;
	}

	public Validator getValidator() {
		return validator;
	}

	public void setValidator(Validator validator) {
		this.validator = validator;
	}

	public ColumnProperty getColumnProperty() {
		return columnProperty;
	}

	public void setColumnProperty(ColumnProperty columnProperty) {
		this.columnProperty = columnProperty;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public IMEMode getImeMode() {
		return imeMode;
	}

	public void setImeMode(IMEMode imeMode) {
		this.imeMode = imeMode;
	}

	public AlignType getHorizon() {
		return horizon;
	}

	public void setHorizon(AlignType horizon) {
		this.horizon = horizon;
	}
}
