// Stands in for weblogic.xml.stream.XMLStreamException (WebLogic's XML event stream): a failed stream read.
package weblogic.xml.stream;

public class XMLStreamException extends Exception
{
	private static final long serialVersionUID = 1L;

	public XMLStreamException(Throwable cause)
	{
		super(cause);
	}
}
