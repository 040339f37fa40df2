package jp.sf.beanbinder.util;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * JavaBeanのプロパティを"dept.name"のようなパスで読み書きするクラスです。<br/>
 * Mapのキーもプロパティとして扱います。
 */
public final class BeanProcessBridge {

	private BeanProcessBridge() {
	}

	/**
	 * プロパティの値を取得します。
	 * 
	 * @param bean 対象オブジェクト
	 * @param path プロパティのパス
	 * @return プロパティの値
	 * @throws Exception プロパティを読めない場合
	 */
	public static Object getPropertyValue(Object bean, String path) throws Exception {
		return PropertyUtils.getProperty(bean, path);
	}

	/**
	 * プロパティに値を設定します。<br/>
	 * 値はプロパティの型に変換されます。("42" → int)
	 * 
	 * @param bean 対象オブジェクト
	 * @param path プロパティのパス
	 * @param value 値
	 * @throws Exception プロパティがない、または書けない場合
	 */
	public static void setPropertyValue(Object bean, String path, Object value) throws Exception {
		// The property type is looked up first so a value such as "42" is converted before the
		// setter sees it. A null value, or a type that comes back null, is set unchanged.
		Class type = PropertyUtils.getPropertyType(bean, path);
		if (value != null && type != null) {
			value = ConvertUtils.convert(value, type);
		}
		PropertyUtils.setProperty(bean, path, value);
	}
}
