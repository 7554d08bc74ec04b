// Stand-in for the application server's EJB container as it deploys a message-driven bean: binds the bean's
// java:comp/env entries in the JVM's default naming context, listens on the bean's JMS destination and hands
// each message to a bean instance, creating one as the container does (setMessageDrivenContext, then
// ejbCreate) when none is free. A message is received in a transacted session: committed when onMessage
// returns, rolled back (so the broker redelivers it) when onMessage throws. When the context closes, what is
// pending on a queue is delivered first, as a server stopping finishes its work; instances get ejbRemove on shutdown.
package stubs.ejb;

import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;

public class MessageDrivenContainer implements InitializingBean, DisposableBean, ApplicationListener
{
	private final Log logger = LogFactory.getLog(getClass());
	private final LinkedList<MessageDrivenBean> pool = new LinkedList<MessageDrivenBean>();
	private ConnectionFactory connectionFactory;
	private Destination destination;
	private Class<?> beanClass;
	private Map<String, Object> environment;
	private Connection connection;
	private boolean closing;

	public void setConnectionFactory(ConnectionFactory connectionFactory)
	{
		this.connectionFactory = connectionFactory;
	}

	public void setDestination(Destination destination)
	{
		this.destination = destination;
	}

	public void setBeanClass(Class<?> beanClass)
	{
		this.beanClass = beanClass;
	}

	public void setEnvironment(Map<String, Object> environment)
	{
		this.environment = environment;
	}

	public void afterPropertiesSet() throws Exception
	{
		Context naming = new InitialContext();
		for (Map.Entry<String, Object> e : environment.entrySet())
			naming.rebind("java:comp/env/" + e.getKey(), e.getValue());
		connection = connectionFactory.createConnection();
		final Session session = connection.createSession(true, Session.SESSION_TRANSACTED);
		// There is one session with one consumer, and JMS hands a session's messages to its
		// listener one at a time. So messages are processed one after another, in practice by a
		// single pooled instance, where an application server's container runs several bean
		// instances at once.
		session.createConsumer(destination).setMessageListener(message -> deliver(session, message));
		connection.start();
	}

	private void deliver(Session session, Message message)
	{
		MessageDrivenBean bean;
		synchronized (pool)
		{
			bean = pool.poll();
		}
		try
		{
			if (bean == null)
				bean = create();
			((MessageListener) bean).onMessage(message);
			session.commit();
		}
		catch (Exception e)
		{
			logger.warn("Message not consumed, rolled back: " + e);
			try
			{
				session.rollback();
			}
			catch (JMSException ex)
			{
				logger.error("Rollback failed", ex);
			}
		}
		finally
		{
			if (bean != null)
				synchronized (pool)
				{
					pool.add(bean);
				}
		}
	}

	private MessageDrivenBean create() throws Exception
	{
		MessageDrivenBean bean = (MessageDrivenBean) beanClass.newInstance();
		// Every method of this context does nothing and gives false or null. So setRollbackOnly
		// has no effect, getRollbackOnly is always false, and the caller principal, timer service
		// and lookups give null, where an EJB container serves all of them.
		bean.setMessageDrivenContext((MessageDrivenContext) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { MessageDrivenContext.class },
			(self, method, args) -> method.getReturnType() == boolean.class ? (Object) Boolean.FALSE : null));
		beanClass.getMethod("ejbCreate").invoke(bean);
		return bean;
	}

	/**
	 * On the first close event (the context's beans are still there; the close of a child context or the
	 * beans' release of the context comes later): waits, at most a minute, until the queue holds no message,
	 * neither undelivered nor in delivery.
	 */
	public void onApplicationEvent(ApplicationEvent event)
	{
		if (!(event instanceof ContextClosedEvent) || closing || !(destination instanceof Queue))
			return;
		closing = true;
		try
		{
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			for (int i = 0; i < 600; i++)
			{
				QueueBrowser browser = session.createBrowser((Queue) destination);
				boolean pending = browser.getEnumeration().hasMoreElements();
				browser.close();
				if (!pending)
					break;
				Thread.sleep(100);
			}
			session.close();
		}
		catch (Exception e)
		{
			logger.warn("Pending messages not awaited: " + e);
		}
	}

	public void destroy() throws Exception
	{
		// a delivery may be waiting for the context that is closing: do not wait for it for ever
		Thread closer = new Thread(() -> {
			try
			{
				connection.close();
			}
			catch (JMSException e)
			{
				logger.warn("Connection not closed: " + e);
			}
		});
		closer.setDaemon(true);
		closer.start();
		closer.join(10000);
		for (Iterator<MessageDrivenBean> i = pool.iterator(); i.hasNext();)
			i.next().ejbRemove();
	}
}
