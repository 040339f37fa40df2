/*
 * Runs its validators in list order through each one's check(), so each updates its own display,
 * and returns FAIL at the first failure. Because it extends DefaultValidator, the container's own
 * display ignores messages.
 */
package jp.sf.beanbinder.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 保持している各Validatorを順に実行し、最初に失敗したものがあればFAILを返す.
 */
public class ValidateContainer extends DefaultValidator {

	private List validators = new ArrayList();

	public List getValidators() {
		return validators;
	}

	public void setValidators(List validator) {
		this.validators = validator;
	}

	public void addValidator(Validator validator) {
		validators.add(validator);
	}

	public void removeValidator(Validator validator) {
		validators.remove(validator);
	}

	public ValidateResult checkValue(Object value, Object component) {
		// Each element is cast to Validator. After a failure the later validators are skipped, so
		// their displays are not cleared.
		for (Iterator<Validator> itr = getValidators().iterator(); itr.hasNext();) {
			Validator validator = itr.next();
			boolean res = validator.check(value,component);
			if (!res) {
				return ValidateResult.FAIL();
			}
		}
		return ValidateResult.SUCCESS();
	}

}
