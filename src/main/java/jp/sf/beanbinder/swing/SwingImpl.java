package jp.sf.beanbinder.swing;

import jp.sf.beanbinder.BindStrategyDispatcher;
import jp.sf.beanbinder.ComponentStrategyPlug;
import jp.sf.beanbinder.strategy.swing.DateBoxStrategy;
import jp.sf.beanbinder.strategy.swing.JCheckBoxStrategy;
import jp.sf.beanbinder.strategy.swing.JComboBoxStrategy;
import jp.sf.beanbinder.strategy.swing.JLabelStrategy;
import jp.sf.beanbinder.strategy.swing.JListBoxStrategy;
import jp.sf.beanbinder.strategy.swing.JRadioButtonStrategy;
import jp.sf.beanbinder.strategy.swing.JTableStrategy;
import jp.sf.beanbinder.strategy.swing.JTextComponentStrategy;
import jp.sf.beanbinder.strategy.swing.PictureBoxStrategy;

/**
 * Registers one strategy per Swing component class with the dispatcher.
 */
public class SwingImpl extends BindStrategyDispatcher {

    public SwingImpl() {
        Class textComponentClass;
        // Each class is looked up once and cached in a static field; later instances reuse it. The
        // check is unsynchronized, so concurrent first construction may load twice, which is
        // harmless.
        addComponentStrategyPlug(new ComponentStrategyPlug((textComponentClass = SwingImpl.textComponentClass) == null?
            SwingImpl.textComponentClass = loadClass("javax.swing.text.JTextComponent") : textComponentClass ,
                new JTextComponentStrategy()));

        Class labelClass;
        addComponentStrategyPlug(new ComponentStrategyPlug((labelClass = SwingImpl.labelClass) == null?
            SwingImpl.labelClass = loadClass("javax.swing.JLabel") : labelClass ,
                new JLabelStrategy()));

        Class comboBoxClass;
        addComponentStrategyPlug(new ComponentStrategyPlug((comboBoxClass = SwingImpl.comboBoxClass) == null?
            SwingImpl.comboBoxClass = loadClass("javax.swing.JComboBox") : comboBoxClass ,
                new JComboBoxStrategy()));

        Class listBoxClass;
        addComponentStrategyPlug(new ComponentStrategyPlug((listBoxClass = SwingImpl.listBoxClass) == null?
            SwingImpl.listBoxClass = loadClass("javax.swing.JList") : listBoxClass ,
                new JListBoxStrategy()));

        Class tableClass;
        // JTable is registered after the text, label, combo and list strategies; order matters if
        // the dispatcher picks by first match.
        addComponentStrategyPlug(new ComponentStrategyPlug( (tableClass = SwingImpl.tableClass) == null?
            SwingImpl.tableClass = loadClass("javax.swing.JTable") : tableClass ,
                new JTableStrategy()));

        Class radioButtonClass;
        addComponentStrategyPlug(new ComponentStrategyPlug((radioButtonClass = SwingImpl.radioButtonClass) == null?
            SwingImpl.radioButtonClass = loadClass("javax.swing.JRadioButton") : radioButtonClass ,
                new JRadioButtonStrategy()));

        Class checkBoxClass;
        addComponentStrategyPlug(new ComponentStrategyPlug( (checkBoxClass = SwingImpl.checkBoxClass) == null?
            SwingImpl.checkBoxClass = loadClass("javax.swing.JCheckBox") :  checkBoxClass,
                new JCheckBoxStrategy()));

        Class pictureBoxClass;
        addComponentStrategyPlug(new ComponentStrategyPlug( (pictureBoxClass = SwingImpl.pictureBoxClass ) == null?
            SwingImpl.pictureBoxClass = loadClass("jp.sf.beanbinder.component.swing.PictureBox") :  pictureBoxClass ,
                new PictureBoxStrategy()));

        Class dateBoxClass;
        addComponentStrategyPlug(new ComponentStrategyPlug( (dateBoxClass = SwingImpl.dateBoxClass) == null?
            SwingImpl.dateBoxClass = loadClass("jp.sf.beanbinder.component.swing.DateBox") : dateBoxClass ,
                new DateBoxStrategy()));

    }

    // クラスが見つからない場合は NoClassDefFoundError に変換する
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns a missing class into an Error, so a missing PictureBox or DateBox class makes
            // construction fail.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class textComponentClass,labelClass,comboBoxClass,listBoxClass,tableClass,radioButtonClass,checkBoxClass,pictureBoxClass,dateBoxClass;
}
