/*
 * Binds a read-only JLabel. A value is shown as its string, or as empty text when null, and the
 * first bound property sets the label's horizontal alignment. getValue returns the label's current
 * text.
 */
package jp.sf.beanbinder.strategy.swing;

import javax.swing.JLabel;

import jp.sf.beanbinder.AlignType;
import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.strategy.AbsComponentStrategy;

public final class JLabelStrategy extends AbsComponentStrategy {

    /**
     * 表示のみを更新します
     * @param value
     */
    public void updateDisplay(Bind bind, Object component, Object value) {
        try {

            JLabel label = (JLabel) component;

            // Null becomes an empty string, so the label is cleared rather than showing "null".
            label.setText(value == null ? "" : value.toString());

            updateComponent(bind, component);

        } catch (Exception e) {
            // Any failure, such as a component that is not a JLabel, is rethrown as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }

    public void updateComponent(Bind bind, Object component) {

        JLabel label = (JLabel) component;

        if (label instanceof JLabel) {

            // Starts at LEFT, so a horizon value that matches none of the three checks keeps the
            // label left-aligned. Only property 0 is read.
            int align = JLabel.LEFT;
            if (bind.getProperty(0).getHorizon().equals(AlignType.LEFT)) {
                align = JLabel.LEFT;
            }
            if (bind.getProperty(0).getHorizon().equals(AlignType.CENTER)) {
                align = JLabel.CENTER;
            }
            if (bind.getProperty(0).getHorizon().equals(AlignType.RIGHT)) {
                align = JLabel.RIGHT;
            }
            label.setHorizontalAlignment(align);
        }

    }

    /**
     * A label takes no input, so there is nothing to switch.
     */
    public void setEditable(Bind bind, Object component) { }

    public Object getValue(Bind bind, Object component) {
        return ((JLabel)component).getText();
    }

}
