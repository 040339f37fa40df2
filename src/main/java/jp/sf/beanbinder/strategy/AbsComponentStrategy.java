/*
 * Base for component strategies. validate checks the component's value with the first property's
 * validator, and updateBean writes nothing unless a subclass overrides it. The subclasses use two
 * helpers: one writes a value to the bean property named by the first property's Ref, and one
 * finds whether a component element matches any of a set of beans.
 */
package jp.sf.beanbinder.strategy;

import jp.sf.beanbinder.Bind;
import jp.sf.beanbinder.Ref;
import jp.sf.beanbinder.exception.ValidateException;
import jp.sf.beanbinder.util.BeanProcessBridge;

/**
 * ストラテジの基底クラスです。<br/>
 * 1番目のバインドプロパティのバリデータで検証し、
 * オブジェクトへは何も書き戻しません(表示のみのコンポーネント用)。
 */
public abstract class AbsComponentStrategy implements ComponentStrategy {

	public void validate(Bind bind, Object component) throws ValidateException {
		// Only the first property's validator is used, and it receives whatever the subclass's
		// getValue returns, such as text or the selected elements.
		if (!bind.getProperty(0).getValidator().check(getValue(bind, component), component)) {
			throw new ValidateException();
		}
	}

	/**
	 * 表示のみのコンポーネントはオブジェクトを更新しません。
	 */
	public void updateBean(Object bean, Bind bind, Object component) {
	}

	/**
	 * 値をオブジェクトの bean[ref.valueProp] に書き込みます。
	 * 
	 * @param bean 書き込み先のオブジェクト
	 * @param bind バインド情報
	 * @param value 値
	 */
	protected void setBeanValue(Object bean, Bind bind, Object value) {
		try {
			// Reflection failures are rethrown unchecked, so a bad property name fails the whole
			// write-back.
			BeanProcessBridge.setPropertyValue(bean, bind.getProperty(0).getRef().getValueProp(), value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 要素が指定のオブジェクトのいずれかに一致するかを判定します。<br/>
	 * equalsで等しいか、RefにidentityPropがある場合はそのプロパティの値が等しければ一致とします。
	 * 
	 * @param bind バインド情報
	 * @param element コンポーネントの要素
	 * @param beans 選択するオブジェクト
	 * @return 一致すればtrue
	 */
	protected boolean matches(Bind bind, Object element, Object[] beans) {
		Ref ref = bind.getProperty(0).getRef();
		// A null array matches nothing, and null entries are skipped.
		for (int i = 0; beans != null && i < beans.length; i++) {
			if (beans[i] == null) {
				continue;
			}
			// Equality is tried first; the identity property makes equal-keyed but separate
			// objects count as the same, such as two Dept objects with deptId 2.
			if (beans[i].equals(element)) {
				return true;
			}
			if (ref.getIdentityProp() != null) {
				try {
					Object identity = BeanProcessBridge.getPropertyValue(element, ref.getIdentityProp());
					// A null identity value on the element never matches.
					if (identity != null && identity.equals(
							BeanProcessBridge.getPropertyValue(beans[i], ref.getIdentityProp()))) {
						return true;
					}
				} catch (Exception e) {
					// 比較できない要素は一致しない
				}
			}
		}
		return false;
	}
}
