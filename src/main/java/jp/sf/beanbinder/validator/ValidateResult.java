/*
 * There are two shared instances, for success and failure. The private constructor keeps them the
 * only ones, so the default equals() tells them apart.
 */
package jp.sf.beanbinder.validator;

public class ValidateResult {

	private static final ValidateResult SUCCESS = new ValidateResult();
	private static final ValidateResult FAIL = new ValidateResult();
	
	private ValidateResult() {}
	
	public static final ValidateResult SUCCESS() {
		return SUCCESS;
	}
	
	public static final ValidateResult FAIL() {
		return FAIL;
	}

}
