/*
 * Listener interface with paired begin-edit and end-edit callbacks, each given an
 * EditListenerEvent.
 */
package jp.sf.beanbinder.listener;

public interface EditListener {
	
	 public void beginEdit(EditListenerEvent e);
	 
	 public void endEdit(EditListenerEvent e);
}
