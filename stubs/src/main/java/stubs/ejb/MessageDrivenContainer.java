// Stand-in for the application server's EJB container as it deploys a message-driven bean: binds the bean's
// java:comp/env entries in the JVM's default naming context, listens on the bean's JMS destination and hands
// each message to a bean instance, creating one as the container does (setMessageDrivenContext, then
// ejbCreate) when none is free. A message is received in a transacted session: committed when onMessage
// returns, rolled back (so the broker redelivers it) when onMessage throws. Instances get ejbRemove on shutdown.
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
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

public class MessageDrivenContainer implements InitializingBean, DisposableBean
{
	private final Log logger = LogFactory.getLog(getClass());
	private final LinkedList<MessageDrivenBean> pool = new LinkedList<MessageDrivenBean>();
	private ConnectionFactory connectionFactory;
	private Destination destination;
	private Class<?> beanClass;
	private Map<String, Object> environment;
	private Connection connection;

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
		bean.setMessageDrivenContext((MessageDrivenContext) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { MessageDrivenContext.class },
			(self, method, args) -> method.getReturnType() == boolean.class ? (Object) Boolean.FALSE : null));
		beanClass.getMethod("ejbCreate").invoke(bean);
		return bean;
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
