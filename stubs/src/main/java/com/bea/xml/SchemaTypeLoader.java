// Stands in for com.bea.xml.SchemaTypeLoader (WebLogic's XML binding runtime): creates and parses bound objects.
// Each is a java.lang.reflect.Proxy of the type's interface over a JDK DOM node: accessor names map onto child
// elements (PhaseListener -> phase-listener) or, for XmlID-typed properties, attributes. The type's element order is
// the order its interface declares their getters (read from its class file).
package com.bea.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stax.StAXSource;
import javax.xml.transform.stream.StreamResult;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import weblogic.xml.stream.XMLInputStream;
import weblogic.xml.stream.XMLStreamException;

public class SchemaTypeLoader
{
	public XmlObject newInstance(SchemaType type, XmlOptions options)
	{
		Document d = builder().newDocument();
		d.appendChild(d.createElementNS(null, "xml-fragment"));
		return bind(type, d);
	}

	/**
	 * The XmlOptions argument is ignored by every method here, unlike the library, which applies
	 * options such as load settings and error listeners.
	 */
	public XmlObject parse(String xml, SchemaType type, XmlOptions options) throws XmlException
	{
		try {
			return read(type, new InputSource(new StringReader(xml)));
		} catch (IOException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	public XmlObject parse(File file, SchemaType type, XmlOptions options) throws XmlException, IOException
	{
		return read(type, new InputSource(file.toURI().toString()));
	}

	public XmlObject parse(URL url, SchemaType type, XmlOptions options) throws XmlException, IOException
	{
		return read(type, new InputSource(url.toString()));
	}

	public XmlObject parse(InputStream in, SchemaType type, XmlOptions options) throws XmlException, IOException
	{
		return read(type, new InputSource(in));
	}

	public XmlObject parse(Reader in, SchemaType type, XmlOptions options) throws XmlException, IOException
	{
		return read(type, new InputSource(in));
	}

	public XmlObject parse(XMLStreamReader in, SchemaType type, XmlOptions options) throws XmlException
	{
		DOMResult r = new DOMResult();
		try {
			TransformerFactory.newInstance().newTransformer().transform(new StAXSource(in), r);
		} catch (Exception e) {
			throw new XmlException(e.getMessage(), e);
		}
		return bind(type, (Document) r.getNode());
	}

	public XmlObject parse(Node node, SchemaType type, XmlOptions options) throws XmlException
	{
		Document d = builder().newDocument();
		d.appendChild(d.importNode(node instanceof Document ? ((Document) node).getDocumentElement() : node, true));
		return bind(type, d);
	}

	public XmlObject parse(XMLInputStream in, SchemaType type, XmlOptions options)
		throws XmlException, XMLStreamException
	{
		return parse((XMLStreamReader) in, type, options);
	}

	/** Binds the whole stream at once (so an unreadable one fails here) and streams the bound XML. */
	public XMLInputStream newValidatingXMLInputStream(XMLInputStream in, SchemaType type, XmlOptions options)
		throws XmlException, XMLStreamException
	{
		// No schema validation is done, so content that does not fit the type passes through,
		// unlike the library, whose validating stream reports it.
		String xml = parse(in, type, options).xmlText();
		try {
			return new XMLInputStream(XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml)));
		} catch (javax.xml.stream.XMLStreamException e) {
			throw new XMLStreamException(e);
		}
	}

	private static XmlObject read(SchemaType type, InputSource in) throws XmlException, IOException
	{
		try {
			return bind(type, builder().parse(in));
		} catch (SAXException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	private static DocumentBuilder builder()
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		try {
			DocumentBuilder b = f.newDocumentBuilder();
			b.setErrorHandler(new DefaultHandler());
			return b;
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Any document element is bound as the requested type, whereas the library's parse rejects a
	 * document whose element does not match the type.
	 */
	private static XmlObject bind(SchemaType type, Document d)
	{
		return (XmlObject) view(type.javaClass, d.getDocumentElement());
	}

	private static Object view(Class<?> c, Node n)
	{
		if (n == null || c == String.class)
			return n == null ? null : n.getTextContent();
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, new Bound(c, n));
	}

	private static final class Bound implements InvocationHandler
	{
		private static final String[] VERBS = {"xget", "xset", "isSet", "unset", "sizeOf", "addNew", "insertNew",
			"insert", "add", "remove", "get", "set"};

		private final Class<?> type;
		private final Node node;

		Bound(Class<?> type, Node node)
		{
			this.type = type;
			this.node = node;
		}

		public Object invoke(Object self, Method m, Object[] a) throws Exception
		{
			String name = m.getName();
			if (name.equals("xmlText") || name.equals("toString"))
				return text();
			if (name.equals("equals"))
				return self == a[0];
			if (name.equals("hashCode"))
				return System.identityHashCode(self);
			if (name.equals("getStringValue"))
				return node.getTextContent();
			if (name.equals("setStringValue")) {
				node.setTextContent((String) a[0]);
				return null;
			}
			int k = 0;
			while (!name.startsWith(VERBS[k]))
				k++;
			String prop = name.substring(VERBS[k].length()).replaceFirst("Array$", "");
			String local = prop.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
			boolean attr = false;
			for (Method x : type.getMethods())
				if (x.getName().equals("xget" + prop))
					attr = XmlID.class.isAssignableFrom(x.getReturnType());
			List<Node> list = nodes(local, attr);
			int i = a != null && a[0] instanceof Integer ? (Integer) a[0] : -1;
			Object v = a == null ? null : a[a.length - 1];
			Class<?> r = m.getReturnType();
			Node one = VERBS[k].startsWith("insert") || i < 0 && list.isEmpty() ? null : list.get(Math.max(i, 0));
			switch (VERBS[k]) {
			case "isSet":
				return one != null;
			case "sizeOf":
				return list.size();
			case "unset":
			case "remove":
				if (one != null)
					remove(one);
				return null;
			case "get":
			case "xget":
				if (!r.isArray())
					return view(r, one);
				Object all = Array.newInstance(r.getComponentType(), list.size());
				for (int j = 0; j < list.size(); j++)
					Array.set(all, j, view(r.getComponentType(), list.get(j)));
				return all;
			case "set":
			case "xset":
				if (v instanceof Object[]) {
					for (Node x : list)
						remove(x);
					list.clear();
					for (Object e : (Object[]) v)
						write(add(local, attr, list, -1), e);
				} else
					write(one != null ? one : add(local, attr, list, -1), v);
				return null;
			default:
				Node n = add(local, attr, list, i);
				if (r != void.class)
					return view(r, n);
				write(n, v);
				return null;
			}
		}

		private List<Node> nodes(String local, boolean attr)
		{
			List<Node> list = new ArrayList<Node>();
			if (attr) {
				Node x = ((Element) node).getAttributeNode(local);
				if (x != null)
					list.add(x);
			} else {
				for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
					if (c instanceof Element && local.equals(c.getLocalName()))
						list.add(c);
			}
			return list;
		}

		/** New element at index i of its list (at its end if i < 0), or the attribute. */
		private Node add(String local, boolean attr, List<Node> list, int i)
		{
			Element e = (Element) node;
			if (attr) {
				e.setAttribute(local, "");
				return e.getAttributeNode(local);
			}
			Element c = e.getOwnerDocument().createElementNS(e.getNamespaceURI(),
				e.getPrefix() == null ? local : e.getPrefix() + ":" + local);
			Node before = i >= 0 && i < list.size() ? list.get(i)
				: list.isEmpty() ? firstAfter(local) : list.get(list.size() - 1).getNextSibling();
			list.add(c);
			return e.insertBefore(c, before);
		}

		/** The first child element the type's order places after the named one, or null. */
		private Node firstAfter(String local)
		{
			List<String> order = order();
			int k = order.indexOf(local);
			for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
				if (k >= 0 && c instanceof Element && order.indexOf(c.getLocalName()) > k)
					return c;
			return null;
		}

		/** The element names of the type's getters, in the order of the methods in its class file (read by ASM). */
		private List<String> order()
		{
			final List<String> names = new ArrayList<String>();
			try (InputStream in = type.getResourceAsStream("/" + type.getName().replace('.', '/') + ".class")) {
				new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
					public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions)
					{
						String local = name.replaceFirst("^get", "").replaceFirst("Array$", "")
							.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
						if (name.startsWith("get") && !names.contains(local))
							names.add(local);
						return null;
					}
				}, ClassReader.SKIP_CODE);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return names;
		}

		private static void remove(Node x)
		{
			if (x instanceof Attr)
				((Attr) x).getOwnerElement().removeAttributeNode((Attr) x);
			else
				x.getParentNode().removeChild(x);
		}

		/** Gives x the text of a String, or a copy of the content and attributes of a bound object. */
		private static void write(Node x, Object v)
		{
			Node s = v instanceof XmlObject ? ((Bound) Proxy.getInvocationHandler(v)).node : null;
			if (s == null || x instanceof Attr || s instanceof Attr) {
				x.setTextContent(s == null ? (String) v : s.getTextContent());
				return;
			}
			Element e = (Element) x;
			s = e.getOwnerDocument().importNode(s, true);
			while (e.hasChildNodes())
				e.removeChild(e.getFirstChild());
			for (NamedNodeMap at = e.getAttributes(); at.getLength() > 0;)
				e.removeAttributeNode((Attr) at.item(0));
			while (s.hasChildNodes())
				e.appendChild(s.getFirstChild());
			for (NamedNodeMap at = s.getAttributes(); at.getLength() > 0;)
				e.setAttributeNodeNS(((Element) s).removeAttributeNode((Attr) at.item(0)));
		}

		private String text() throws Exception
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter w = new StringWriter();
			t.transform(new DOMSource(node), new StreamResult(w));
			return w.toString();
		}
	}
}
