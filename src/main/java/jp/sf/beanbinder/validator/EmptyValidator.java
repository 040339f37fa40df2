/*
 * Fails null and any value whose text is blank after trim; for example, "  " fails and " a"
 * passes.
 */
package jp.sf.beanbinder.validator;

public class EmptyValidator extends Validator {
	
	public EmptyValidator() {}

	public EmptyValidator(String errMessage, ValidateDisplay display) {
		super(errMessage, display);
	}

	public ValidateResult checkValue(Object value, Object component) {
		if (value != null && value.toString().trim().length() > 0) {
			return ValidateResult.SUCCESS();
		} else {
			return ValidateResult.FAIL();
		}
	}

}
