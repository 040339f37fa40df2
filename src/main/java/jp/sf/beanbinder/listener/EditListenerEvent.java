/*
 * Edit event that carries only its source, passed to edit listeners.
 */
package jp.sf.beanbinder.listener;

import java.util.EventObject;

/**
 * {@link EditListener}に渡す編集イベントです。
 */
public class EditListenerEvent extends EventObject {

	public EditListenerEvent(Object source) {
		super(source);
	}
}
