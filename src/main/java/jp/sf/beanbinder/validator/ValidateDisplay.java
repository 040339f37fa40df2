/*
 * Validator.check first passes an empty string to clear the target, then passes the error message
 * if the check fails.
 */
package jp.sf.beanbinder.validator;

public interface ValidateDisplay {
	void update(String message);
}
