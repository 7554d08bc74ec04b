// Stands in for weblogic.xml.stream.XMLInputStream (WebLogic's XML event stream): here a javax StAX reader.
package weblogic.xml.stream;

import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;

public class XMLInputStream extends StreamReaderDelegate
{
	public XMLInputStream(XMLStreamReader reader)
	{
		super(reader);
	}
}
