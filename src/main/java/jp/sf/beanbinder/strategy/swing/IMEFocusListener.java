/*
 * Sets a component's input-method character subsets when it gains focus, chosen by the bound
 * property's IME mode, and clears them when it loses focus.
 */
package jp.sf.beanbinder.strategy.swing;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.im.InputSubset;

import jp.sf.beanbinder.BindProperty;
import jp.sf.beanbinder.IMEMode;

public class IMEFocusListener implements FocusListener {
	private BindProperty element = null;

	public IMEFocusListener(BindProperty element) {
		this.element = element;
	}

	/** フォーカスを獲得する
	 *
	 * @param e
	 */
	public void focusGained(FocusEvent e) {
		Component cmp = (Component) e.getSource();

		if (cmp == null) {
			return;
		}

		// DEFAULT removes any subset limit, JP limits input to KANJI, and HALFKANA limits it to
		// half-width katakana. Any other mode leaves the input context as it is.
		if (element.getImeMode().equals(IMEMode.DEFAULT)) {
			if (cmp.getInputContext() == null) {
			} else {
				cmp.getInputContext().setCharacterSubsets(null);
			}
		} else if (element.getImeMode().equals(IMEMode.JP)) {
			cmp.getInputContext().setCharacterSubsets(new Character.Subset[] {InputSubset.KANJI });
		} else if (element.getImeMode().equals(IMEMode.HALFKANA)) {
			cmp.getInputContext().setCharacterSubsets(new Character.Subset[] {InputSubset.HALFWIDTH_KATAKANA });
		}

	}

	/** フォーカスを失う
	 *
	 * @param e
	 */
	public void focusLost(FocusEvent e) {
		Component cmp = (Component) e.getSource();
		if (cmp == null) {
			return;
		}
		// Sets the subsets back to null so that the limit set in focusGained does not stay in
		// force after focus leaves this component.
		if (cmp.getInputContext() == null) {
		} else {
			cmp.getInputContext().setCharacterSubsets(null);
		}
	}

}
