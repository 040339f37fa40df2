package jp.sf.beanbinder.strategy.swing;

/**
 * A radio button is bound like a check box.
 */
public final class JRadioButtonStrategy extends JCheckBoxStrategy {

}
