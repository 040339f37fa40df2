/*
 * The inverse of equality: fails a value equal to the stored one by its equals(), and passes all
 * others.
 */
package jp.sf.beanbinder.validator;

public class NotEqValidator extends Validator {
	
	private Object value;

	public NotEqValidator() {}

	public NotEqValidator(Object value, String errMessage,
			ValidateDisplay display) {
		super(errMessage, display);
		this.value = value;
	}
	
	public ValidateResult checkValue(Object value, Object component) {
		try {
			// With no stored value this call throws, so every input fails rather than passes.
			if (this.value.equals(value)) {
				return ValidateResult.FAIL();
			} else {
				return ValidateResult.SUCCESS();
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
