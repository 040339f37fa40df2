/*
 * Passes a value only when the stored value's equals() accepts it; the stored value comes from the
 * constructor or the setter.
 */
package jp.sf.beanbinder.validator;

public class EqValidator extends Validator {
	
	private Object value;
	
	public EqValidator() {}
	
	public EqValidator(Object value, String errMessage, ValidateDisplay display) {
		super(errMessage, display);
		this.value = value;
	}
	
	public ValidateResult checkValue(Object value, Object component) {
		try {
			// If no value was stored, this call throws and the catch returns FAIL, so every input
			// fails.
			if (this.value.equals(value)) {
				return ValidateResult.SUCCESS();
			} else {
				return ValidateResult.FAIL();
			}
		} catch (Exception e) {
			return ValidateResult.FAIL();
		}
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
