// Stand-in for WebLogic's Invokable: the generated remote object's index dispatch to its bean.
package weblogic.ejb.container.interfaces;

public interface Invokable
{
	Object __WL_invoke(Object bean, Object[] args, int methodIndex) throws Throwable;

	void __WL_handleException(int methodIndex, Throwable ex) throws Throwable;
}
