/*
 * Contract for one kind of UI component: read its value, show a value, refresh its appearance,
 * validate its content, copy it into a bean and set whether it is editable. Every call gets the
 * Bind that describes the binding.
 */
package jp.sf.beanbinder.strategy;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.exception.ValidateException;

public interface ComponentStrategy {

	public Object getValue(Bind bind,Object component);
	/** 
	 * 表示を更新する
	 * @param bind
	 * @param component
	 * @param value
	 */
	public void updateDisplay(Bind bind,Object component,Object value);

	public void updateComponent(Bind bind,Object component);
	
	/**
	 * Reports failure by throwing ValidateException, which is an UpdateBeanException.
	 */
	public void validate(Bind bind,Object component)throws ValidateException;

	public void updateBean(Object bean, Bind bind,Object component);
	
	public void setEditable(Bind bind,Object component);

}
