/*
 * cglib interceptor for proxy objects: after any method whose name starts with "set", it refreshes
 * each bind that reads from or writes to the proxied object's key, or to a key below it.
 */
package jp.sf.beanbinder;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.regex.Pattern;

import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

/**
 * プロキシオブジェクトのsetterが呼ばれたとき、
 * そのオブジェクトをバインドしているコンポーネントを更新するインターセプタです。
 *
 * @see BeanBinder#createProxyObject(String, Class)
 */
public class ProxyInterceptor implements MethodInterceptor {

	private BeanBinder binder;

	/** プロキシオブジェクトのオブジェクトキー */
	private String objectKey;

	public ProxyInterceptor(BeanBinder binder, String objectKey) {
		this.binder = binder;
		this.objectKey = objectKey;
	}

	public Object intercept(Object obj, Method method, Object[] args, MethodProxy proxy) throws Throwable {
		// The real setter runs first, so the refreshed components read the new value.
		Object result = proxy.invokeSuper(obj, args);
		if (method.getName().startsWith("set")) {
			Iterator itr = binder.bindMap.values().iterator();
			while (itr.hasNext()) {
				Bind bind = (Bind) itr.next();
				if (isBound(bind.getDataSource()) || isBound(bind.getTarget())) {
					// updateComponent takes a pattern, so the bind name is quoted; unquoted, a dot
					// in the name would also match other binds.
					binder.updateComponent(Pattern.quote(bind.getName()));
				}
			}
		}
		return result;
	}

	private boolean isBound(String key) {
		// With objectKey "member", the keys "member" and "member.dept" match, but "memberList"
		// does not, because of the required dot.
		return key != null && (key.equals(objectKey) || key.startsWith(objectKey + "."));
	}
}
