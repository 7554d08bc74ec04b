/*
 * Message-driven bean that turns each incoming JMS message into a reflective call on a configured
 * service. The JNDI environment names the Spring bean factory. In that factory, a string property
 * on the message selects a ServiceDescriptor. The descriptor's builder turns the message into a
 * payload, and the descriptor also names the target bean and method. Before the call, the thread
 * is logged in, with credentials taken from a secure wrapper or as an anonymous user named by the
 * initiator property. Any failure goes to an exception handler. The failure is then swallowed, or
 * rethrown when shouldFailConsumption says so. Logout runs only after a successful login.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.hl7.builder.JMSMetaData;
import gov.va.med.fw.security.LoginManager;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.service.ServiceDescriptor;
import gov.va.med.fw.util.ExceptionHandler;
import gov.va.med.fw.util.ExceptionHandlerFactory;
import gov.va.med.fw.util.Reflector;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.lang.reflect.InvocationTargetException;

import javax.ejb.MessageDrivenContext;
import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.login.LoginException;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;
import org.springframework.ejb.support.AbstractMessageDrivenBean;

/**
 * This is a base JMS Consumer service.  The following steps are performed:
 * <ol>
 *   <li>
 *     Verify that the JMS message received is a <b>TextMessage</b>, <b>BytesMessage</b>, or
 *     <b>ObjectMessage</b>.
 *   </li>
 *   <li>
 *     Retrieve the service descriptor from the BeanFactory based
 *     on the message type (obtained from the message itself)
 *   </li>
 *   <li>
 *     Call the configured builder to create the Object to invoke on the service.  The Object returned by
 *     the builder can be either a <b>gov.va.med.fw.service.jms.SecureMessageWrapper</b> or a regular <b>java.lang.Object</b>.
 *   </li>
 *   <li>
 *     If the built object is an instance of <b>SecureMessageWrapper</b> then perform the following:
 *     <ul>
 *       <li>Extract the underlying payload (the actual object to invoke the service with)</li>
 *       <li>Extract the UserCredentials</li>
 *       <li>Log in using the extracted UserCredentials (using getLoginManager() method)</li>
 *     </ul>
 *   </li>
 *   <li>If the built object is not an instance of <b>SecureMessageWrapper</b> then:
 *     <ul>
 *       <li>Create a UserCredentials object populated using the message initiator as the logicalID and set the isAnonymous flag to true</li>
 *       <li>Log in using the extracted UserCredentials (using getLoginManager() method)</li>
 *     </ul>
 *   </li>
 *   <li>
 *     Invoke the configured service with the object built in steps 3 and 4. The service is invoked via reflection.
 *   </li>
 *   <li>
 *     If any Exception occurs during Processing, delegate to the ExceptionHandlerFactory to get the appropriate
 *     exception handler to handle the exception.
 *   </li>
 *   <li>
 *     Log out.
 *   </li>
 * </ol>
 *
 */
public class MessageDrivenService extends AbstractMessageDrivenBean implements javax.jms.MessageListener {

  private static final long serialVersionUID = 8095918876990648447L;

  /**
   * This is the environmental entry that is used to locate the BeanFactory selector to be used.
   */
  public static final String FACTORY_LOCATOR_SELECTOR = "locatorFactorySelector";

  /**
   * This is the environmental entry properties key for the environmental entry that has its value 
   * set to the key to be used with the BeanFactory.
   */
  public static final String FACTORY_LOCATOR_KEY = "locatorFactoryKey";

  /**
   * Provides access to the necessary logger to assist in the process of insuring this
   * service is processing messages coming from the appropriate provider.
   */
  protected Log logger = LogFactory.getLog(getClass());
  
  /**
   * Looked up lazily from the bean factory on first use and then cached for the life of the bean
   * instance.
   */
  private LoginManager loginManager;

  /**
   * Set the MDB context for the bean. This method is called by the EJB
   * container when the bean is first created and we lookup the BeanFactory key,
   * which is stored in the JNDI environment of the context and use that key
   * to locate the associated factory.
   * 
   * @see javax.ejb.MessageDrivenContext
   */
  public void setMessageDrivenContext(MessageDrivenContext ctx)
      {
    // The superclass call comes first so that the context is stored before the factory locator and
    // key are taken from the JNDI environment. A missing entry raises a RuntimeException and stops
    // setup.
    super.setMessageDrivenContext(ctx);
    // Now locate the bean factory using the configured values as appropriate.
    setBeanFactoryLocator(ContextSingletonBeanFactoryLocator.getInstance(getEnvEntry(FACTORY_LOCATOR_SELECTOR)));
    setBeanFactoryLocatorKey(getEnvEntry(FACTORY_LOCATOR_KEY));
  }
  
  
  /**
   * Override of the <b>onMessage</b> method that is responsible for message consumption.
   * This is the main entry point for the Message-Driven Bean.
   * <br/> The following steps are performed:
   * <ol>
   *   <li>
   *     Verify that the JMS message received is a <b>TextMessage</b>, <b>BytesMessage</b>, or
   *     <b>ObjectMessage</b>.
   *   </li>
   *   <li>
   *     Retrieve the service descriptor from the BeanFactory based
   *     on the message type (obtained from the message itself)
   *   </li>
   *   <li>
   *     Call the configured builder to create the Object to invoke on the service.  The Object returned by
   *     the builder can be either a <b>gov.va.med.fw.service.jms.SecureMessageWrapper</b> or a regular <b>java.lang.Object</b>.
   *   </li>
   *   <li>
   *     If the built object is an instance of <b>SecureMessageWrapper</b> then perform the following:
   *     <ul>
   *       <li>Extract the underlying payload (the actual object to invoke the service with)</li>
   *       <li>Extract the UserCredentials</li>
   *       <li>Log in using the extracted UserCredentials</li>
   *     </ul>
   *   </li>
   *   <li>
   *     Invoke the configured service with the object built in step 3.  The service is invoked via
   *     reflection.
   *   </li>
   *   <li>
   *     If any Exception occurs during Processing, delegate to the ExceptionHandlerFactory to get
   *     the appropriate exception handler to handle the exception.
   *   </li>
   *   <li>
   *     Log out
   *   </li>
   * </ol>
   */  
  public void onMessage(Message message) {
    
    // Becomes true only after authentication returns, so the finally block never logs out a thread
    // that was never logged in.
    boolean isLoggedIn = false;
    try {
      // Only a warning is logged. Non-persistent messages are still processed.
      if (message.getJMSDeliveryMode() == javax.jms.DeliveryMode.NON_PERSISTENT
          && logger.isWarnEnabled()) {
        logger.warn("Received a non-persistent JMS Message...if a persistent JMS store is configured, advise sending system to set JMSDeliveryMode to DeliveryMode.PERSISTENT");
      }
      
      // Rejects a null message, or one that is not text, bytes or object, before any property is
      // read from it.
      preProcessMessage(message);
      // The message type property is used directly as the descriptor's bean name. If the property
      // is missing, the name is null and the lookup fails into the catch block below.
      String msgType = getMessageType(message);
      BeanFactory factory = getBeanFactory();
      final ServiceDescriptor desc = (ServiceDescriptor)factory.getBean(msgType,
              ServiceDescriptor.class);
      
      if (logger.isDebugEnabled()) {
        logger.debug("Got a service descriptor " + desc + " to process message " + msgType);
      }

      //Call the configured builder to create the Object to invoke on the service.
      Object builtPayload = processBuilder(desc.getBuilder(), message);
      // The credentials come either from the secure wrapper or from the anonymous branch below.
      UserCredentials initiater = null;
      // if it was a secure wrapped message...then extract the credential and
      // send the payload to the service.
      if (builtPayload instanceof SecureMessageWrapper) {
          // Both the payload and the credentials are taken from the wrapper, and the unwrapped
          // payload is what the service receives.
          SecureMessageWrapper secureWrapper = (SecureMessageWrapper)builtPayload;
          builtPayload = secureWrapper.getPayload();
          initiater = secureWrapper.getUserCredentials();
      }else {
        // otherwise log in anonymously using the initiater from the message header
        initiater = new UserCredentials();
        // Messages without a secure wrapper are always handled as anonymous users.
        initiater.setAnonymous(true);

        // May be null when the message has no initiator property, because getMessageInitiater
        // returns null instead of throwing.
        initiater.setLogicalID(getMessageInitiater(message));
      }// if else...
      
      // Log in.
      // Exceptions will be propagated to the catch below.
      processAuthenticate(initiater);
      // Set only after login succeeds, so a failed login never leads to a logout.
      isLoggedIn = true;

      // The built payload is passed on, and the descriptor supplies the bean and method names.
      processServiceInvocation(desc, message, builtPayload);
    }catch (Throwable e) {
      
      // The exception handler always runs first, whether or not consumption is then failed.
      // processException never throws, so the rethrow decision below is always reached.
      processException(e, message);

      // By default the exception stops here, and onMessage returns normally. Subclasses that
      // return true rethrow it so the container sees the failure.
      if (shouldFailConsumption(e)) {
        if (logger.isErrorEnabled()) {
          logger.error("Failed consumption of JMS Message with exception class: "
              + e.getClass().getName() + " and message: " + e.getMessage());
        }

        if (e instanceof RuntimeException) {
          // onMessage cannot declare checked exceptions. RuntimeExceptions are rethrown as they
          // are, and anything else is wrapped.
          throw (RuntimeException) e;
        } else {
          throw new RuntimeException(e);
        }
      } // shouldFailConsumption check
      
    } finally {
        try {
          if(isLoggedIn){
            // Logout errors are logged and not rethrown, so they cannot hide an exception that is
            // already propagating from the catch block.
            getLoginManager().logout();
          } // if we were logged in, log out otherwise do nothing.
        }catch (Throwable t) {

          logger.error("MessageDrivenService received a Throwable in the finally clause", t);
        }
      } // logout
    
  }
  
  /**
  * Determines whether or not the consumption of the message
  * should fail when an exception is thrown.  The default behavior
  * is for this to return false.  Subclasses should override this
  * behavior as needed.
  */
  protected boolean shouldFailConsumption(Throwable t) {
    // The default keeps the exception from leaving onMessage.
    return false;
  }
  
  /**
   * This performs the following operations
   * <ul>
   * <li>Performs the initialization of the security context using the {@link LoginManager} and the given user credential.</li>
   *</ul>
   * @param cred - UserCredentials
   * @throws LoginException
   */
  private void processAuthenticate(UserCredentials cred) throws LoginException {
    // Binds a security context for the given credentials to the current thread. A LoginException
    // propagates to the catch block in onMessage.
    SecurityContextHelper.initSecurityContextOnThread(getLoginManager(), cred);
  }

  private LoginManager getLoginManager() {
    // The lookup uses the bean name "LoginManager", the short class name. The cache is
    // unsynchronized and relies on one message per bean instance at a time.
    if (loginManager == null) {
      //This gets the instance of the LoginManager from the spring application context 
      //this is done because the managers are initialized inside the application context
      loginManager = (LoginManager) getBeanFactory().getBean(ClassUtils.getShortClassName(LoginManager.class), 
                                                             LoginManager.class);
    }
    return loginManager;
  }
  //..EJB lifecycle callbacks.
  public void onEjbRemove() {
    if (logger.isDebugEnabled()) {
      logger.debug("In onEjbRemove method");
    }
  }
  
  public void onEjbCreate() {
    if (logger.isDebugEnabled()) {
      logger.debug("In onEjbCreate method");
    }
  }
  
  /**
   * Do common checks for any message being received via JMS
   * @param message
   */
  protected void preProcessMessage(Message message) throws InvalidMessageException {
    // Verify that the Message that was received is a valid type.
    if (message == null
        || (!(message instanceof TextMessage)
            && !(message instanceof BytesMessage) && !(message instanceof ObjectMessage))) {
      // Error handling (onMessage reports it) and no processing:
      throw new InvalidMessageException("Invalid message");
    }


    //Provide a little bit of debugging information when debug mode is used.
    if (logger.isDebugEnabled()) {
      // Logged only at debug level, using the message's toString.
      logger.debug("Incoming message: " + message);
    }
  }

  /**
   * Invoke the target service method with the built object as the parameters.
   * It is assumed that the built object represents the objects to be passed into
   * the parameters of the target service method.
   * @param desc The ServiceDescriptor containing information about the service to invoke. 
   * This method assumes that the Service Bean ID has been set prior to calling.
   * @param message
   * @param structuredMsg  The built object(s).
   * @throws Throwable
   */
  protected void processServiceInvocation(ServiceDescriptor desc, Message message, Object structuredMsg) throws Throwable {
    // The payload becomes the method's argument list. An Object[] is spread over the arguments,
    // and any other value becomes a single argument. For example, a builder result of {patient,
    // event} calls a two-argument method, while a String calls a one-argument method.
    Object [] params = null;
    
    try {
      // invoke the correct service
      if (structuredMsg instanceof java.lang.Object[]) {
        params = (Object[]) structuredMsg;
      } else {
        params = new Object[] { structuredMsg };
      }
    
      
      String serviceName = desc.getServiceName();
      String methodName = desc.getMethodName();
      BeanFactory factory = getBeanFactory();
      
      // The service bean is resolved from the factory on every call, by the name held in the
      // descriptor.
      Object service = factory.getBean(serviceName);
      
      if(logger.isDebugEnabled()){
        logger.debug("Invoking Service: " + service.getClass().getName());
        logger.debug("Service name: "+serviceName);
        logger.debug("Method name: "+methodName);
      }
      // The method is chosen by name and by the runtime arguments in params. A checked failure
      // inside the service reaches this point wrapped in an InvocationTargetException.
      Reflector.invoke(service, methodName, params);
    }catch (InvocationTargetException e) {
      // now unwrap the root cause and propagate that.
      throw e.getCause();
    }
  }
  

  /**
   * This method receives a exception class and delegate it ExceptionHandlerFactory to get the
   * appropriate exception handler to handle the exception.
   * 
   * @param e -  A <b>java.lang.Throwable</b>.  
   * @param input - The context in which the exception occurred.  It can be <b>null</b>.
   * 
   */
  protected void processException(Throwable e, Object input) {
    // The handler is chosen by the exception's full class name. Any failure in finding or running
    // it is logged only at debug level, so this method never throws.
    try {
      BeanFactory factory = getBeanFactory();
      ExceptionHandlerFactory exceptionFactory =
              (ExceptionHandlerFactory) factory.getBean(ExceptionHandlerFactory.class.getName());
      ExceptionHandler handler = exceptionFactory.getExceptionHandler(e.getClass().getName());

      // The input passed here is the JMS message itself, as given by onMessage.
      handler.handleException(e, e.getMessage(), input);

    } catch (Throwable t) {
      if(logger.isDebugEnabled()){
        logger.debug("Failed to get an exception handler to process exception ", t);
      }
    }
  }

  
  /**
   * This is a helper method that will execute the configured builder in order to format
   * the actual object to pass to the target service.
   * 
   * @param builder The builder to use to format the input object. It must not be <b>null</b>.
   * @param jmsMsg The JMS message to format.  It is assumed here that this is a non-null object
   * otherwise an IllegalArgumentException is thrown.
   * @return Object that is created from the input arguments.
   * @throws IllegalArgumentException if the builder or the message is null
   * @throws BuilderException
   */
  protected Object processBuilder(Builder builder, Message jmsMsg) throws IllegalArgumentException, BuilderException {

    if (builder != null && jmsMsg != null) {
      // The builder receives the whole message wrapped in JMSMetaData, not just its body.
      JMSMetaData data = new JMSMetaData(jmsMsg);
      return builder.build(data);
    }else {
      // Raised when the descriptor has no builder. onMessage catches it like any other processing
      // failure.
      throw new IllegalArgumentException("Missing required parameters (builder/jms message)");
    }
  }

  /**
   * This method returns the message type value from the JMS Message.
   * 
   * @param msg The JMS Message to get the type value from.
   * @return the String value of the message type.
   * @throws InvalidMessageException
   */
  protected String getMessageType(Message msg) throws InvalidMessageException {
    String type = null;
    try {
      // Returns null when the property is absent. Only a JMSException from the provider is turned
      // into an InvalidMessageException.
      type = msg.getStringProperty(getMessageTypeKey());
    }catch (JMSException e) {
      throw new InvalidMessageException("Failed to get a message type from a message", e);
    }
    return type;
  }


  /**
   * This method returns the message initiater from the JMS Message by using the key from
   * {@link #getMessageInitiaterKey()}.
   * Note that this method won't throw any exception when there
   * is no message initiater found. Rather, return <code>null</code>
   *
   * @param msg The JMS Message to get the initiater value from.
   * @return the String value of the message initiater.
   */
  protected String getMessageInitiater(Message msg) {
    String initiater = null;
    try {
      // A JMSException is logged at debug level and the result is null. The caller then sets a
      // null logical ID on the anonymous credentials.
      initiater = msg.getStringProperty(getMessageInitiaterKey());
    }catch (JMSException e) {
      if (logger.isDebugEnabled()) {
        logger.debug("DEFAULT_MESSAGE_INITIATER key is not transfered in a message");
      }
    }
    return initiater;
  }

  /**
   * This call returns the key used to locate the Message type in the message header.
   *  It is assumed here the the message type is stored in a String property in JMS.
   * @return String - the key to use with the <b>getStringProperty</b> JMS call.
   */
  protected String getMessageTypeKey() {
    // The JMS Type stored within the header used to facilate loose coupling.
    return "Message_Type";
  }

  /**
   * This call returns the key used to locate the Message initiater in the message header.
   *  It is assumed here the the message initiater is stored in a String property in JMS.
   * @return String - the key to use with the <b>getStringProperty</b> JMS call.
   */
  protected String getMessageInitiaterKey() {
    // A default message initiater(credential) stored within the header
    return "Message_Initiater";
  }

  /**
   * Retrieve the appropriate environment entry.
   * <br/>
  */
  protected String getEnvEntry(String key) {
    String envEntry = null;
    try {
        Context ctx = new InitialContext();
        // Entries are read relative to java:comp/env. Any failure is wrapped as a RuntimeException
        // naming the key, including a missing name or a value that is not a String.
        envEntry = (String)ctx.lookup("java:comp/env/"+key);
    } catch(Exception e) {
      throw new RuntimeException("Failed to get Environment Entry for: " + key,e);
    }
    return envEntry;
  }
  
}
