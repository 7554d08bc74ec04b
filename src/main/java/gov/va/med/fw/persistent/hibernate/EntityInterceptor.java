package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.model.AbstractVersionedEntity;
import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.security.Principal;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.service.transaction.TransactionTimestampManager;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.hibernate.CallbackException;
import org.hibernate.type.Type;

/**
 * A Hibernate Interceptor to update audit and timestamp information.  It lets the application set the timestamps
 * and modified/created attributes without having to manually code anything up, and it uses the transaction
 * timestamp so that objects saved within the same transaction share one timestamp.
 * <p>
 * This class understands entity property <code>createdBy</code>/<code>created</code>/<code>createdOn</code> to set
 * the subject and timestamp respectively.  Also this class understands entity property
 * <code>modifiedBy</code>/<code>modified</code>/<code>modifiedOn</code> to set the subject and timestamp
 * respectively.
 * <p>
 * Note: if a property is not defined in your entity, it will be ignored.
 * 
 */
public class EntityInterceptor extends PersistentInterceptorAdapter implements Serializable {

    private static final long serialVersionUID = 8642808474447403684L;
    
    /**
     * These maps act only as sets of property names: values are always null and only containsKey
     * is consulted. Any entity property with one of these names gets audit values written by this
     * interceptor.
     */
    private static final Map PROPERTY_NAMES_CREATED_BY = new HashMap();
    private static final Map PROPERTY_NAMES_MODIFIED_BY = new HashMap();
    private static final Map PROPERTY_NAMES_CREATED_ON = new HashMap();
    private static final Map PROPERTY_NAMES_MODIFIED_ON = new HashMap();
    
    private String defaultAuditName;
    private TransactionTimestampManager timestampManager;
    
    static {
        PROPERTY_NAMES_CREATED_BY.put("createdBy", null);
        PROPERTY_NAMES_MODIFIED_BY.put("modifiedBy", null);
        PROPERTY_NAMES_CREATED_ON.put("created", null);
        PROPERTY_NAMES_CREATED_ON.put("createdOn", null);
        PROPERTY_NAMES_MODIFIED_ON.put("modified", null);
        PROPERTY_NAMES_MODIFIED_ON.put("modifiedOn", null);
    }
    
    /**
     * Specifies the default name to use in case the audit subject cannot be obtained.
     * Optional.
     * 
     * @return String
     */
    public String getDefaultAuditName() {
        return defaultAuditName;
    }
    
    /**
     * Specifies the default name to use in case the audit subject cannot be obtained.
     * 
     * @param defaultAuditName
     *            the default audit name.
     */
    public void setDefaultAuditName(final String defaultAuditName) {
        this.defaultAuditName = defaultAuditName;
    }
    
    @Override
    public void afterPropertiesSet() {    
        // The timestamp manager is required because every save, flush and delete reads the
        // transaction timestamp from it. The default audit name is optional and is not checked.
        Validate.notNull(timestampManager);
    }

    // ------------------------------------------------------------------------------------------ Interceptor Implementation Methods

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
            String[] propertyNames, Type[] types) throws CallbackException {
        
        // Set modified information.
        boolean wasStateModified = false;
        // Only AbstractVersionedEntity instances are stamped. For anything else false is returned
        // and the state is left as loaded. Returning true tells Hibernate the state array was
        // changed.
        if (entity instanceof AbstractVersionedEntity) {
        	for (int index = 0; index < propertyNames.length; index++) {
                // Only the modified fields are rewritten on update, so the created subject and
                // timestamp set at insert are kept.
                if (PROPERTY_NAMES_MODIFIED_BY.containsKey(propertyNames[index])) {
                    currentState[index] = getCurrentPrincipal();
                    wasStateModified = true;
                } else if (PROPERTY_NAMES_MODIFIED_ON.containsKey(propertyNames[index])) {
                    currentState[index] = getCurrentTimestamp();
                    wasStateModified = true;
                }
            }
        }
        return wasStateModified;
    }

    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types)
    throws CallbackException {
        
        // Set created and modified information.
        boolean wasStateModified = false;
        if (entity instanceof AbstractVersionedEntity) {
            // The timestamp is read once so that created and modified values on a new row are
            // identical. They also match other rows saved in the same transaction.
            Timestamp ts = getCurrentTimestamp();
        	for (int index = 0; index < propertyNames.length; index++) {
                if (PROPERTY_NAMES_CREATED_BY.containsKey(propertyNames[index]) 
                		|| PROPERTY_NAMES_MODIFIED_BY.containsKey(propertyNames[index])) {
                    state[index] = getCurrentPrincipal();
                    wasStateModified = true;
                } else if (PROPERTY_NAMES_CREATED_ON.containsKey(propertyNames[index]) 
                		|| PROPERTY_NAMES_MODIFIED_ON.containsKey(propertyNames[index])) {
                    state[index] = ts;
                    wasStateModified = true;
                }
            }
        }
        return wasStateModified;
    }
    
    @Override
    public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types)
    throws CallbackException {

        // The modified fields are written into the state array here, but this method has no return
        // flag to report the change.
        if (entity instanceof AbstractVersionedEntity) {
            for (int index = 0; index < propertyNames.length; index++) {
                if (PROPERTY_NAMES_MODIFIED_BY.containsKey(propertyNames[index])) {
                    state[index] = getCurrentPrincipal();
                } else if (PROPERTY_NAMES_MODIFIED_ON.containsKey(propertyNames[index])) {
                    state[index] = getCurrentTimestamp();
                }
            }
        }
    }

    /**
     * Doesn't do anything.
     * 
     * @param sql the SQL statement to prepare
     * @return String return the SQL to prepare unchanged.
     */
    @Override
    public String onPrepareStatement(String sql) {
        return sql;
    }

    /**
     * Retrieves the current transaction timestamp.  This is useful to maintain one timestamp 
     * within a given transaction.
     *
     * @return Timestamp
     */
    private Timestamp getCurrentTimestamp() {
        return timestampManager.getTransactionTimestamp();
    }

    /**
     * Any failure to read the current user falls back to a principal named by defaultAuditName, so
     * the save goes on instead of failing. That name is null when it was never configured.
     */
    private Principal getCurrentPrincipal() {
    	try {
	        return SecurityContextHelper.getCurrentUser();
    	} catch (Exception e) {
    		if (logger.isErrorEnabled()) {
    			logger.error("Exception while trying to get the principal from the context.", e);
    		}
    		return new UserPrincipalImpl(getDefaultAuditName());
    	}
    }

    public TransactionTimestampManager getTimestampManager() {
		return timestampManager;
	}

	public void setTimestampManager(TransactionTimestampManager timestampManager) {
		this.timestampManager = timestampManager;
	}
	
}
