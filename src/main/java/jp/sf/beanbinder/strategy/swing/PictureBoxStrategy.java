/*
 * Binds a PictureBox. A value's string form becomes the image path, and null gives an empty path.
 * The image is then repainted. getValue returns the current path. Appearance and editability need
 * no handling here.
 */
package jp.sf.beanbinder.strategy.swing;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.component.swing.PictureBox;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;

public final class PictureBoxStrategy extends AbsComponentStrategy {

	/**
	 * 表示のみを更新します
	 * @param value
	 */
	public void updateDisplay(Bind bind,Object component,Object value) {
		try {

			PictureBox pictureBox = (PictureBox) component;
			String str = value == null?"":value.toString();
			pictureBox.setImagePath(str);
			pictureBox.repaint();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void updateComponent(Bind bind,Object component) {

	}

	public void setEditable(Bind bind,Object component) {
	}

	public Object getValue(Bind bind, Object component) {
		return ((PictureBox)component).getImagePath();
	}

}
