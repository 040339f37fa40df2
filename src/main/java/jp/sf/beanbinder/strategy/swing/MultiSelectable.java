/*
 * Marker subtype of Selectable that adds no methods.
 */
package jp.sf.beanbinder.strategy.swing;

public interface MultiSelectable extends Selectable {

}
