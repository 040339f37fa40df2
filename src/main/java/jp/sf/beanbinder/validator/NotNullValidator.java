/*
 * Fails only null; any non-null object passes, even an empty string.
 */
package jp.sf.beanbinder.validator;

public class NotNullValidator extends Validator {
	
	public NotNullValidator() {}

	public NotNullValidator(String errMessage, ValidateDisplay display) {
		super(errMessage, display);
	}

	public ValidateResult checkValue(Object value, Object component) {
		if (value == null) {
			return ValidateResult.FAIL();
		} else {
			return ValidateResult.SUCCESS();
		}
	}

}
