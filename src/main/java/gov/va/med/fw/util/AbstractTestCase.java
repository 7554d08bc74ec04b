package gov.va.med.fw.util;

import gov.va.med.fw.service.config.SingletonApplicationContext;

import org.apache.commons.logging.Log;
import org.springframework.test.AbstractTransactionalDataSourceSpringContextTests;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Base Test Case.
 * 
 */
public abstract class AbstractTestCase extends AbstractTransactionalDataSourceSpringContextTests
{   
    protected static final String DEFAULT_TEST_CONTEXT =
        "fw/test_components.xml";
    /**
     * Used as is unless a constructor with config files replaces it through initConfigLocations.
     */
    protected String[] configLocations = { DEFAULT_TEST_CONTEXT };
    
    /**
     * No-arg construct.
     */
    public AbstractTestCase()
    {
    }
    
    /**
     * Construct using a TestCase name.
     * @param name
     */
    public AbstractTestCase(String name)
    {
        // The test name also becomes the transaction name in onSetUpInTransaction when the active
        // transaction has none.
        super.setName(name);
    }


    /**
     * Constructor using the specified config file paths relative to the classpath.
     * This poses several issues which can be picked up right away in the constructor (so it
     * runs faster).
     * 
     * 1. Don't call this constructor with a "zero" arg staring with another String arg, for example, 
     *    AbstractTestCase(), AbstractTestCase(null), and AbstractTestCase("test_components.xml") are all
     *    invalid under the java type promotion rules.  AbstractTestCase(String name) would be called.
     *    Try and cast to an explicit "String []" to call as expected.
     * 
     * 2. The parent context is assumed to be common across all configuration locations for a 
     *    test case, so this is really only usefull if most (all) of the configs are being changed. 
     * 
     * Create a new AbstractTestCase intance with the given array of the faux config locations,
     * each of which is resolved using a ClassPathResource.
     * @param configFiles -- the config files to load, each of which is resolved using a ClassPathResource
     */
    public AbstractTestCase(String[] configFiles)
    {
        // A null parent means only the given files are loaded.
        this.initConfigLocations(configFiles, null);
    }
    
    /**
     * Construct using a TestCase name and the specified config file paths relative
     * to the classpath.  See AbstractTestCase(String[] configFiles) for explanation 
     * and usage guidelines.
     * @param name
     * @param configFiles -- the config files to load, each of which is resolved using a ClassPathResource 
     */
    public AbstractTestCase(String name, String[] configFiles)
    {
        // this(name) has to be the first statement, so the locations are set after the name.
        this(name);
        this.initConfigLocations(configFiles, null);        
    }
    
    /**
     * Create a new AbstractTestCase instance constructed with the location(s) of the parent (harness) 
     * and the test level configuration of the Spring context, where the parameters are arrays of 
     * the config file(s) of the context, that is, relative to the classpath.  See AbstractTestCase(String[] configFiles) 
     * for explanation and usage guidelines.  
     * 
     * @param configFiles
     * @param parentConfigFiles
     */
    public AbstractTestCase(String[] configFiles, String[] parentConfigFiles)
    {
        this.initConfigLocations(configFiles, parentConfigFiles);
    }
    
    
    /**
     * Construct using a TestCase name and the parent (harness) and the test level configuration of the Spring context.
     * The use here is if most (all) of the configs are being changed. 
     * See AbstractTestCase(String[] configFiles, String[] parentConfigFiles) which is the same except no test name.
     * @param name
     * @param configFiles
     * @param parentConfigFiles
     */
    public AbstractTestCase(String name, String[] configFiles, String[] parentConfigFiles)
    {
        this(name);
        this.initConfigLocations(configFiles, parentConfigFiles);
    }
    
    /**
     * The singleton context is published before customSetUp, so components that are not Spring
     * aware can already look it up during subclass setup.
     */
    public void onSetUpInTransaction() throws Exception
    {
        // Pre-load a shared singleton application context (in the case of components
        // that are not Spring aware -- do something better to avoid this in the future? )
        SingletonApplicationContext.getInstance().setSingletonContext(applicationContext);
        String existingTxName = TransactionSynchronizationManager.getCurrentTransactionName();
        // A transaction name that is already set is kept; the test name is applied only to an
        // active, unnamed transaction.
        if(TransactionSynchronizationManager.isActualTransactionActive() && existingTxName == null)
        {
            TransactionSynchronizationManager.setCurrentTransactionName(getName());
        }
        customSetUp();
    }
    
    protected Log getLogger()
    {
        return logger;
    }

    protected void customSetUp() throws Exception
    {
        // no op
    }

    public void onTearDownInTransaction()
    {
        try
        {
             // Any exception from customTearDown becomes a test failure that carries the whole
             // cause chain.
             customTearDown();
        }
        catch (Exception e)
        {
            fail("Unable to tear down data",e);
        }
    }

    /**
     * Override to change transactional behavior from the default transactional behavior, assuming that you will initialize
     * the transaction somewhere still within the test e.g. AbstractTestCase.setName(txName) or 
     * TransactionSynchronizationManager.setCurrentTransactionName(txNameStringValue).
     * 
     * @return defaults to 'true' which starts a transaction before each test is run
     */
    protected boolean shouldTestCaseStartTransaction()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see org.springframework.test.AbstractTransactionalSpringContextTests#setTransactionManager(org.springframework.transaction.PlatformTransactionManager)
     */
    public void setTransactionManager(PlatformTransactionManager ptm)
    {
        // When this returns false, the superclass never receives a transaction manager, so it has
        // nothing to start a per-test transaction with.
        if(shouldTestCaseStartTransaction())
        {
            super.setTransactionManager(ptm);
        }
    }
    
    /**
     * Think of this as "custom rollback".
     * @throws Exception
     */
    protected void customTearDown() throws Exception
    {
        // no op
    }
        
    /**
     * Combine the parent config files followed by the config files into the config locations.
     * 
     * @param configFiles
     * @param parentConfigFiles
     */
    private void initConfigLocations(String[] configFiles, String[] parentConfigFiles)
    {
        // These are JVM-wide system properties. They are set before the context is loaded, and
        // they stay set for every later test in the same JVM.
        System.setProperty("DSKey.store","config/shared/caip/caipService.jks");
        System.setProperty("myCaipConfig.xml", "config/shared/caip/local/caipConfig.xml");
    	System.setProperty("weblogic.Name", "JUnit");
    	
        int parentConfigFilesLength = 0;
        int configFilesLength = 0;
        // A null array counts as length 0, so either argument may be null. Both null gives an
        // empty set of locations.
        if(parentConfigFiles != null) parentConfigFilesLength = parentConfigFiles.length;
        if(configFiles != null) configFilesLength = configFiles.length;
        
        // Parent files come first. For example, parent {a, b} and config {c} give {a, b, c}.
        String [] completeSetOfConfigFiles = new String[parentConfigFilesLength + configFilesLength];
           
        int index = 0;
        for(int i = 0; i < parentConfigFilesLength; )
        {
            completeSetOfConfigFiles[index++] = parentConfigFiles[i++];
        }
        for(int i = 0; i < configFilesLength; )
        {
            completeSetOfConfigFiles[index++] = configFiles[i++];
        }
        
        // This replaces the default location entirely, even when the result is empty.
        this.configLocations = completeSetOfConfigFiles;
    }
    
    /**
     * Call to provide more information when an unexpected situation occurs.
     * @param message
     * @param e
     */
    protected void fail(String message, Exception e)
    {
        // This replaces the stack trace recorded in e with the current call stack.
        e.fillInStackTrace();        

        StringBuffer trace = new StringBuffer();
        Throwable cause = e;
        while(cause != null)
        {
            // Each link of the chain adds "******", its message, a space and its toString.
            trace.append("******").append(cause.getMessage()).append(" ").append(cause);
            cause = cause.getCause();
        }
        fail(message + trace.toString());
    }

    /**
     * Override fro using Spring JUnit support framework
     * 
     * @see org.springframework.test.AbstractDependencyInjectionSpringContextTests#getConfigLocations()
     */
    protected String[] getConfigLocations()
    {
        // Spring builds the test application context from these locations, in this order.
        return configLocations;
    }
}
