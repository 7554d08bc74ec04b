// Stand-in for WebLogic's exception info: whether an exception is an application exception of the method
// (a checked exception it declares), else a system exception.
package weblogic.ejb.container.internal;

public class ExceptionInfo
{
	private final boolean appException;

	ExceptionInfo(boolean appException)
	{
		this.appException = appException;
	}

	public boolean isAppException()
	{
		return appException;
	}
}
