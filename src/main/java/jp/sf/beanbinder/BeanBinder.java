/*
 * Keeps two registries: bindings keyed by name, each pairing a component with a data source and a
 * target path, and data objects keyed by name. Values are read by dotted paths whose first segment
 * picks a registered object and whose rest is resolved as a bean property path. Updating
 * components reads each binding's data source, hands it to the strategy the dispatcher picks for
 * the component, then restores selection. Updating objects validates each component and writes its
 * value into the target object. Proxies built with cglib are registered under their key with an
 * interceptor that holds this binder.
 */
package jp.sf.beanbinder;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import jp.sf.beanbinder.exception.ValidateException;
import jp.sf.beanbinder.strategy.ComponentStrategy;
import jp.sf.beanbinder.strategy.swing.Selectable;
import jp.sf.beanbinder.strategy.swing.SingleSelectable;
import jp.sf.beanbinder.util.BeanProcessBridge;

import net.sf.cglib.proxy.Enhancer;

/**
 * コンポーネントとJavaBeanおよびその他のオブジェクトとの
 * 自動アップデートを担う
 * コントローラクラスです。<br/>
 * UIの各コンポーネントにJavaBeanをバインドし、
 * 値を自動的に更新します。<br/>
 * <br/>
 * 
 *
 */
public final class BeanBinder {
	
	
	/** コンポーネント情報保持用のマップ */
	protected Map bindMap = new HashMap();
	
	/** 保持するオブジェクト */
	private Map objectMap =  new HashMap();

	/** コンポーネント処理ストラテジ */
	private BindStrategyDispatcher bindStrategyDisplatcher = null;
	
	/**
	 * コンストラクタ
	 * 
	 * @param bindStrategy コンポーネント処理ストラテジ
	 * 
	 * @see BeanBinderFactory
	 */
	BeanBinder(BindStrategyDispatcher bindStrategy){
		// Package-private, so binders come from the factory or same-package code, which supplies
		// the dispatcher used for every strategy lookup.
		this.bindStrategyDisplatcher = bindStrategy;
	}
	
	/**
	 * コンポーネントをバインドします。
	 * 
	 * 
	 * @param bindKey　このバインドに対して識別キー
	 * @param bind コンポーネントをバインドするコンポーネント<br/>
	 * @return Bind
	 */
	public Bind bind(String bindKey , Bind bind){
		// A duplicate key replaces the earlier binding; the binding then receives the key as its
		// name.
		bindMap.put(bindKey,bind);
		bind.setName(bindKey);
		return bind;
	}
	
	/**
	 * コンポートをバインドします。
	 * 
	 * 
	 * @param bindKey このバインドに対する識別キー
	 * @param objectKey オブジェクトとの同期をとるためのキー
	 * 　　　　ex) objectMapに登録されている Member をこのコンポーネントにバインドするときは <br/>
	 * 　　　　       ・setTarget("member");
	 * 　　　　　または<br/>
	 * 　　　　　　　  ・setTarget("member.name");<br/>
	 * 　　　　 などとすることでオブジェクトとコンポーネントの同期をとります。
	 * @param component コンポーネント
	 * @return バインド情報
	 */
	public Bind bind(String bindKey,String objectKey,Component component){
		Bind bind = new Bind(objectKey,component);
		return bind(bindKey,bind);
	}
	
	/**
	 * プロキシオブジェクトを生成します。<br/>
	 * プロキシオブジェクトは内部でobjectMapに自動的にバインドされます。
	 * ex)<br/>
	 * SampleBean sample = createProxyObject("sample",SampleBean.class);<br/>
	 * のような書き方をすると、SampleBeanクラスのプロキシオブジェクトが生成され、
	 * オブジェクトマップにバインドされます。
	 * 
	 * @param objectKey オブジェクトマップでのキー
	 * @param type 生成するオブジェクトの元型の型
	 * @return 生成したオブジェクト
	 */
	public Object createProxyObject(String objectKey ,Class type){
		try{
			// The enhancer builds a runtime subclass of the given type whose calls go through the
			// interceptor, so the type must be subclassable and have a usable no-argument
			// constructor.
			Enhancer enhancer = new Enhancer();
			enhancer.setSuperclass(type);
			ProxyInterceptor pi = new ProxyInterceptor(this,objectKey);
			enhancer.setCallback(pi);
			
			Object newInstance = enhancer.create(); 

			setObject(objectKey,newInstance);
			return newInstance;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
		
	/**
	 * バインド対象のオブジェクトを登録します。<br/>
	 * バインド対象のオブジェクトはこのメソッドで登録しておく必要があります。
	 * 
	 * @param objectKey このオブジェクトに対して識別キー
	 * @param object バインド対象オブジェクト
	 */
	public void setObject(String objectKey , Object object){
		objectMap.put(objectKey, object);
	}
	
	/**
	 * バインド対象のオブジェクトを取得します。<br/>
	 * 
	 * ex) setObject("member",member);でmemberオブジェクトを登録してあるとき ,<br/>
	 * list = (ArrayList) getObject("member.list")<br/>
	 * のように書くと、memberオブジェクトの内部のlistプロパティを取得したりすることができます。<br/>
	 * このとき戻り値の型はたとえば<br/>
	 * public List getList(){<br/>
	 * ...<br/>
	 * ...<br/>
	 * }<br/>
	 * のようにListが返ってくる場合でもArrayListキャストができます。
	 * 
	 * @param objectKey オブジェクトキー
	 * @return objectKeyに対するバインドオブジェクト
	 */
	public Object getObject(String objectKey){
		// Example: "member.address.city" splits into three segments; "member" picks the registered
		// object and the loop rebuilds "address.city" as the property path. A key without a dot
		// returns the registered object itself, or null if nothing is registered under it.
		String[] props = objectKey.split("[.]");
		Object bean = objectMap.get(props[0]);
		
		if (props.length <= 1){
			return bean;
		} else {
			String propertyPath = "";
			for (int i = 1; i < props.length; i++) {
				propertyPath += props[i];
		
				if (i !=  props.length - 1){
					propertyPath += ".";
				}
			}
			
			try {
				// Any exception from the property lookup is swallowed and null is returned.
				return BeanProcessBridge.getPropertyValue(bean,propertyPath); 
			} catch (Exception e) {
				return null;
			}
		}
	}
	
	/**
	 * バインド対象のオブジェクトからプロパティを抽出して取得します。
	 * 
	 * @param objectKey オブジェクトキー
	 * @param property プロパティキー
	 * @return プロパティ
	 */
	public Object getObject(String objectKey,String property){
		try {
			return BeanProcessBridge.getPropertyValue(getObject(objectKey),property); 
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * コンポーネントに対して選択状態を設定します。<br/>
	 * このメソッドは{@link Selectable}を実装する
	 * コンポーネントに対してでのみ値を設定することができます。<br/>
	 * 
	 * @param bindKey　このバインドに対する識別キー
	 * @param value　値
	 */
	public void setSelectedValue(String bindKey , Object[] value){
		// Only strategies implementing Selectable can apply a selection; any other strategy causes
		// a RuntimeException.
		Bind bind = (Bind) bindMap.get(bindKey);
		ComponentStrategy strategy = bindStrategyDisplatcher.getStrategy(bind.getComponent());
		if (strategy instanceof Selectable){
			((Selectable)strategy).selectBean(bind,bind.getComponent(),value);
		}else{
			throw new RuntimeException("this component is unsupport");
		}
	}
	
	public void setSelectedValue(String bindKey , Object value){
		setSelectedValue(bindKey, new Object[]{value});
	}
	
	/**
	 * コンポーネントから選択状態のオブジェクトを取得します。<br/>
	 * このメソッドは{@link Selectable}を実装する
	 * コンポーネントに対してでのみ値を取得することができます。<br/>
	 * 
	 * @param bindKey このバインドに対する識別キー
	 * @return コンポーネントから選択されているオブジェクト
	 */
	public Object[] getSelectedValues(String bindKey){
		Bind bind = (Bind) bindMap.get(bindKey);
		
		// An unknown key fails here with a message naming it, rather than later on a null binding.
		if (bind == null) {
			throw new RuntimeException("指定したキー名は未登録です。:" + bindKey);
		}
		
		ComponentStrategy strategy = bindStrategyDisplatcher.getStrategy(bind.getComponent());
		if (strategy instanceof Selectable){
			return ((Selectable) strategy).getSelectedBean(bind,bind.getComponent());
		}else{
			throw new RuntimeException("このコンポーネントには使えません。:" + bind.getComponent());
		}
	}
	
	public Object getSelectedValue(String bindKey){
		if (getSelectedValues(bindKey) == null) {
			return null;
		}
		return getSelectedValues(bindKey)[0]; 
	}
	
	public Object getComponentValue(String bindKey){
		Bind bind = (Bind) bindMap.get(bindKey);
		ComponentStrategy strategy = bindStrategyDisplatcher.getStrategy(bind.getComponent());
		// Returns the component's raw value from its strategy without touching any registered
		// object.
		return strategy.getValue(bind,bind.getComponent());
	}
	
	/**
	 * コンポーネントを取得します。
	 * 
	 * @param bindKey このバインドに対する識別キー
	 * @return コンポーネント
	 */
	protected Object getComponent(String bindKey){
		return ((Bind) bindMap.get(bindKey)).getComponent();
	}
	
	/**
	 * バインド情報を取得します。
	 * 
	 * @param bindKey このバインドに対する識別キー
	 * @return バインド情報
	 */
	public Bind getBind(String bindKey){
		return  (Bind) bindMap.get(bindKey);
	}
	
	/**
	 * バインド情報をコンポーネントから検索します。
	 * 
	 * @param component コンポーネント
	 * @return コンポーネントに対するバインド情報(nullも可能)
	 */
	public Bind getBindByComponent(Object component){
		Bind bind;
		// Linear scan using equals; the first match in HashMap iteration order is returned, or
		// null if none matches.
		Iterator itr = bindMap.values().iterator();
		while(itr.hasNext()){
			bind = (Bind) itr.next();
			if ((component.equals(bind.getComponent()))){
				return bind;
			}
		}
		return null;
	}
	
	/**
	 * コンポーネントをバインドしているオブジェクトで自動アップデートするメソッドです。<br/>
	 * バインドキーの正規表現形式で対象コンポーネントを選択します。<br/>
	 * 自動アップデートはソースとなるオブジェクトから表示対象に対してはプッシュで、<br/>
	 * 表示対象からバインドしているオブジェクトに対してはコマンドで行います。
	 * 	 
	 * @param bindKey　バインドキー(ここに指定する文字列のパターンは正規表現に準じます)
	 */
	public void updateComponent(String bindKey){
		String name;
		// The argument is a regular expression matched against the whole binding name, so "member"
		// matches only that name while "member.*" matches every name starting with it.
		Pattern pattern = Pattern.compile(bindKey);
		Iterator itr = bindMap.keySet().iterator();
		while (itr.hasNext()) {
			name = (String)itr.next();
			if (pattern.matcher(name).matches()){
				_updateComponent(name);		
			}
		}
	}
	
	/**
	 * コンポーネントをバインドしているオブジェクトで自動アップデートするメソッドです。<br/>
	 * グループの正規表現形式で対象コンポーネントを選択します。<br/>
	 * 自動アップデートはソースとなるオブジェクトから表示対象、
	 * バインドしているオブジェクトに対してともにプッシュで行います。
	 * 	 
	 * @param group　バインドグループ(ここに指定する文字列のパターンは正規表現に準じます)
	 */
	public void updateComponentByGroup(String group){
		String name;
		Pattern pattern = Pattern.compile(group);
		Bind bind;
		Iterator itr = bindMap.keySet().iterator();
		while (itr.hasNext()) {
			name = (String)itr.next();
			bind = ((Bind) bindMap.get(name));
			// Here the pattern is matched against each binding's group, not its name.
			if (pattern.matcher(bind.getGroup()).matches()){
				_updateComponent(name);		
			}
		}
	}
	
	/**
	 * 表示対象のコンポーネントの表示自動更新処理を行います。
	 * 
	 * @param name バインドキー
	 */
	private void _updateComponent(String name){
		Bind bind = (Bind) bindMap.get(name);
		// Disabled or unknown bindings are skipped silently.
		if (bind == null || !bind.isEnable()){
			return ;
		}
		
		Object bean = getObject(bind.getDataSource());
		// With nothing at the data source path, the strategy's updateComponent runs instead of
		// updateDisplay and no selection is restored.
		if (bean == null) {
			ComponentStrategy strategy = bindStrategyDisplatcher.getStrategy(bind.getComponent());
			strategy.updateComponent(bind, bind.getComponent());
			return ;
		}
		
		// Collections go to the display unchanged; any other object is narrowed to the display
		// property of the binding's first property entry, and a failure there is rethrown wrapped.
		if (!(bean instanceof Collection)) {
			try {
				bean = BeanProcessBridge.getPropertyValue(bean,bind.getProperty(0).getDisplayProperty());
			} catch (Exception e) {
					throw new RuntimeException(e);
			}
		}
		
		ComponentStrategy strategy = bindStrategyDisplatcher.getStrategy(bind.getComponent());
		try {
			strategy.updateDisplay(bind,  bind.getComponent(),bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For single-selection strategies the object at the target path is looked up and selected,
		// so the component reflects it after its display is refreshed.
		if ((strategy instanceof SingleSelectable)){
			try {
				bean = getObject(bind.getTarget());
				((SingleSelectable) strategy).selectBean(bind,bind.getComponent(),new Object[]{bean});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * すべてのコンポーネントを持つオブジェクトを更新します。
	 * 
	 * @throws ValidateException　バリデータ例外
	 */
	public void updateAllObjects() throws ValidateException{
		updateObject(".*");
	}
	
	/**
	 * コンポーネントを持つオブジェクトを更新します。<br/>
	 * オブジェクトキーの正規表現形式で対象コンポーネントを選択します。<br/>
	 * 自動アップデートはソースとなるオブジェクトから表示対象に対してはプッシュで、<br/>
	 * 表示対象からバインドしているオブジェクトに対してはコマンドで行います。
	 * 	 
	 * @param objectKey　オブジェクトキー(ここに指定する文字列のパターンは正規表現に準じます)
	 * @throws ValidateException バリデータ例外
	 */
	public void updateObject(String objectKey) throws ValidateException{
		Bind bind;
		Pattern pattern = Pattern.compile(objectKey);
		Iterator itr = bindMap.values().iterator();
		while (itr.hasNext()) {
			bind = (Bind)itr.next();
			// Bindings without a target are skipped. validate runs before updateBean, so if it
			// throws, this binding is not written while bindings handled earlier in the pass keep
			// their new values.
			if (bind.isEnable() && bind.getTarget() != null && pattern.matcher(bind.getTarget()).matches()){
				Object bean = getObject(bind.getTarget());
				ComponentStrategy strategy = bindStrategyDisplatcher.getStrategy(bind.getComponent());
				strategy.validate(bind, bind.getComponent());
				strategy.updateBean(bean,bind,bind.getComponent());
			}
		}
	}

	/**
	 * コンポーネント処理ストラテジを取得します。
	 * 
	 * @return コンポーネント処理ストラテジ
	 */
	public BindStrategyDispatcher getBindStrategyDisplatcher() {
		return bindStrategyDisplatcher;
	}

	/**
	 * コンポーネント処理ストラテジを設定します。
	 * 
	 * @param bindStrategy コンポーネント処理ストラテジ
	 */
	public void setBindStrategyDisplatcher(BindStrategyDispatcher bindStrategy) {
		this.bindStrategyDisplatcher = bindStrategy;
	}
}
