/*
 * Passes a value when its text, with every dash turned into a slash, is accepted by the legacy
 * Date(String) parser; a Date input is first formatted as "yyyy/MM/dd HH:mm:ss".
 */
package jp.sf.beanbinder.validator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateValidator extends Validator {
	
	public DateValidator() {}

	public DateValidator(String errMessage, ValidateDisplay display) {
		super(errMessage, display);
	}

	public ValidateResult checkValue(Object text, Object obj) {
		// A null value throws here too, so it fails like an unparsable string.
		try {
			String str = text.toString();
			if (text instanceof Date) {
				str = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format((Date) text);
			}
			new Date(str.replaceAll("[-]", "/"));
		} catch (Exception e) {
			return ValidateResult.FAIL();
		}
		return ValidateResult.SUCCESS();
	}

}
