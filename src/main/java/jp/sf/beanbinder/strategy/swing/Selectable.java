/*
 * Contract for components whose selection is set from, and read back as, arrays of beans.
 */
package jp.sf.beanbinder.strategy.swing;

import jp.sf.beanbinder.Bind;

public interface Selectable {

	public void selectBean(Bind bind, Object component, Object[] beans);

	public Object[] getSelectedBean(Bind bind, Object component);

}
