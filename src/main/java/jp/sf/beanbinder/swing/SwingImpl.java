/*
 * Dispatcher set up for Swing. Its constructor registers one strategy for each supported component
 * class, pairing the class with the strategy that reads, shows and writes its values. Along with
 * the standard Swing classes, it registers this library's own PictureBox and DateBox components.
 */
package jp.sf.beanbinder.swing;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import jp.sf.beanbinder.BindStrategyDispatcher;
import jp.sf.beanbinder.ComponentStrategyPlug;
import jp.sf.beanbinder.component.swing.DateBox;
import jp.sf.beanbinder.component.swing.PictureBox;
import jp.sf.beanbinder.strategy.swing.DateBoxStrategy;
import jp.sf.beanbinder.strategy.swing.JCheckBoxStrategy;
import jp.sf.beanbinder.strategy.swing.JComboBoxStrategy;
import jp.sf.beanbinder.strategy.swing.JLabelStrategy;
import jp.sf.beanbinder.strategy.swing.JListBoxStrategy;
import jp.sf.beanbinder.strategy.swing.JRadioButtonStrategy;
import jp.sf.beanbinder.strategy.swing.JTableStrategy;
import jp.sf.beanbinder.strategy.swing.JTextComponentStrategy;
import jp.sf.beanbinder.strategy.swing.PictureBoxStrategy;

public class SwingImpl extends BindStrategyDispatcher {

    /**
     * Nine plugs are added. Each gets a new strategy instance, so no two SwingImpl instances share
     * a strategy object.
     */
    public SwingImpl() {
        addComponentStrategyPlug(new ComponentStrategyPlug(JTextComponent.class, new JTextComponentStrategy()));

        addComponentStrategyPlug(new ComponentStrategyPlug(JLabel.class, new JLabelStrategy()));

        addComponentStrategyPlug(new ComponentStrategyPlug(JComboBox.class, new JComboBoxStrategy()));

        addComponentStrategyPlug(new ComponentStrategyPlug(JList.class, new JListBoxStrategy()));

        addComponentStrategyPlug(new ComponentStrategyPlug(JTable.class, new JTableStrategy()));

        addComponentStrategyPlug(new ComponentStrategyPlug(JRadioButton.class, new JRadioButtonStrategy()));

        addComponentStrategyPlug(new ComponentStrategyPlug(JCheckBox.class, new JCheckBoxStrategy()));

        addComponentStrategyPlug(new ComponentStrategyPlug(PictureBox.class, new PictureBoxStrategy()));

        addComponentStrategyPlug(new ComponentStrategyPlug(DateBox.class, new DateBoxStrategy()));

    }
}
