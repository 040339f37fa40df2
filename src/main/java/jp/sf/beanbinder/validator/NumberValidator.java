/*
 * Passes a value whose text parses as a BigDecimal once all commas are removed; for example,
 * "1,234.5" passes, while "12a" and null fail.
 */
package jp.sf.beanbinder.validator;

import java.math.BigDecimal;

public class NumberValidator extends Validator {
	
	public NumberValidator() {}

	public NumberValidator(String errMessage, ValidateDisplay display) {
		super(errMessage, display);
	}

	public ValidateResult checkValue(Object value, Object component) {
		try {
			new BigDecimal(value.toString().replaceAll("[,]", ""));
		} catch (Exception e) {
			return ValidateResult.FAIL();
		}
		return ValidateResult.SUCCESS();
	}

}
