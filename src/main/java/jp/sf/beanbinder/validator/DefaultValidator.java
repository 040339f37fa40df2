/*
 * Passes every value and installs a display that ignores messages, so check() shows nothing unless
 * the display is replaced.
 */
package jp.sf.beanbinder.validator;

public class DefaultValidator extends Validator {

	public DefaultValidator() {
		setDisplay(new ValidateDisplay() {
			public void update(String message) {
				//do nothing.
			}
		});
	}
	
	public ValidateResult checkValue(Object value, Object component) {
		return ValidateResult.SUCCESS();
	}

}
