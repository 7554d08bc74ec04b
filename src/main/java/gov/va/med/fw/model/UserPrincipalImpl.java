package gov.va.med.fw.model;

import gov.va.med.fw.security.RolePrincipal;
import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.security.UserPrincipal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.acegisecurity.GrantedAuthorityImpl;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Default implementation of the {@link UserPrincipal} interface.
 * 
 * <P> This class extends AbstractKeyedEntity and identifiers serve as a means to differentiate uniquely
 * persisted instances of this class.
 */
public class UserPrincipalImpl extends AbstractKeyedEntity implements UserPrincipal {
	
	private static final long serialVersionUID = -7044136313562745972L;
	/**
	 * Created eagerly, so the name, password, anonymous and logical-name accessors never meet a
	 * null holder.
	 */
	private UserCredentials userCredentials = new UserCredentials();
	private String givenName = null;
	private String middleName = null;
	private String familyName = null;
	private Set internalRoles = null;
	
	
	/** 
	 * Empty Constructor
	 */	
	public UserPrincipalImpl() {
		super();
	}
	
	/** 
	 * Create Principal with the name set.  
	 * @param name
	 */
	public UserPrincipalImpl(String name) {
		// The name is stored as the credentials' user ID, which is what getName returns.
		this.userCredentials.setUserID(name);
	}
	
	/**
	 * Create Principal with the name and password set.
	 * @param name
	 * @param password
	 */
	public UserPrincipalImpl(String name, String password) {
		this(name);
		this.userCredentials.setPassword(password);
	}
	
	
	/**
	 * @return Returns the userCredential
	 */
	@Override
	public UserCredentials getUserCredentials() {
		return userCredentials;
	}

	/**
	 * Entity attribute for the UserID.
	 * @see gov.va.med.fw.security.UserPrincipal#getName()
	 */	
	@Override
	public String getName() {	
		return this.userCredentials.getUserID();
	}

	
	/**
	 * Sets the name for the principal.
	 * @param name
	 */
	public void setName(String name) {
		this.userCredentials.setUserID(name);
	}
	
	
	/**
	 * Entity attribute for the password.
	 * @see gov.va.med.fw.security.UserPrincipal#getPassword()
	 */
	@Override
	public String getPassword() {
		return this.userCredentials.getPassword();
	}


	/**
	 * To set the password.  
	 * @param password
	 */
	public void setPassword(String password) {
		this.userCredentials.setPassword(password);
	}

	
	/**
	 * @return Returns the given name.
	 */
	@Override
	public String getGivenName() {
		return this.givenName;
	}
	
	
	
	/**
	 * @param givenName Sets givenName
	 */
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	

	/**
	 * @return the middleName
	 */
	@Override
	public String getMiddleName() {
		return this.middleName;
	}
	

	/**
	 * @param middleName sets middleName
	 */
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	

	/**
	 * @return Returns the family name.
	 */
	@Override
	public String getFamilyName() {
		return this.familyName;
	}
	
	
	/**
	 * @param familyName sets familyName
	 */
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	
	
	/**
	 * @see gov.va.med.fw.security.UserPrincipal#isAnonymous()
	 */
	@Override
	public boolean isAnonymous() {
		return this.userCredentials.isAnonymous();
	}
	
	/**
	 * @see gov.va.med.fw.service.AbstractComponent#finalize()
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Drops the role set. Any later role access would lazily recreate an empty set.
		setInternalRoles(null);
	}
	
	
	/** 
	 * Set anonymous
	 */
	public void setAnonymous(boolean anonymous) {
		this.userCredentials.setAnonymous(anonymous);
	}
	
	
	/**
	 * Lazy instantiates internal roles. This serves as a getter for field internalRoles 
	 * @return the internal role set
	 */
	private Set getInternalRoles() {
		if (internalRoles == null) {
			// Lazy creation lets getUserRoles and getAuthorities return empty results on a fresh
			// principal instead of failing.
			internalRoles = new HashSet();
		}
		return internalRoles;
	}
	
	/**
	 * Internal setter for internalRoles.
	 * @param internalRoles The internalRoles to set.
	 */
	private void setInternalRoles(Set internalRoles) {
		this.internalRoles = internalRoles;
	}
	
	
	/**
	 * Returns an unmodifiable Collection of role principals that have been added to this
	 * Set collection.
	 * @see gov.va.med.fw.security.UserPrincipal#getUserRoles()
	 */
	@Override
	public Set getUserRoles() {
		// This is a read-only view over the live set, so roles added later appear in it.
		return Collections.unmodifiableSet(getInternalRoles());
	}
	
	
	/**
	 * Adds a role principal to this user.
	 */
	public void addUserRole(RolePrincipal rolePrincipal) {
		// Validate.notNull throws IllegalArgumentException for a null role.
		Validate.notNull(rolePrincipal, "Can not add null RolePrincipal");
		getInternalRoles().add(rolePrincipal);
	}

	/**
	 * Removes a role principal from this user.
	 */
	public void removeUserRole(RolePrincipal rolePrincipal) {
		Validate.notNull(rolePrincipal, "Can not remove null RolePrincipal");
		getInternalRoles().remove(rolePrincipal);
	}

	
	/**
	 * Returns all the authorites associated with this User.
	 * Currently returns all the user's roles that are havce been added to the UserPrincipal.
	 * @see gov.va.med.fw.security.UserPrincipal#getAuthorities()
	 */
	@Override
	public Set getAuthorities() {
		Set authorities = new HashSet();
		Iterator i = getInternalRoles().iterator();
		while(i.hasNext()) {
			String roleName = ((RolePrincipal) i.next()).getName();
			// One authority per role name. The set is rebuilt on every call, so changing the
			// result never changes the roles.
			authorities.add(new GrantedAuthorityImpl(roleName));
		}
		return authorities;
	}


	/**
	 * Returns <code>true</code> if the this UserPrincipal is granted the indicated permission. 
	 * @see gov.va.med.fw.security.UserPrincipal#isPermissionGranted(java.lang.String)
	 */
	@Override
	public boolean isPermissionGranted(String permission) {
		Set authorities = getAuthorities();
		// A permission is granted only when some role has exactly that name.
		return authorities.contains(new GrantedAuthorityImpl(permission)); 
	}


	/**
	 * Utility to assist with toString implementation.
	 * @param builder
	 */
	@Override
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// The password is never written into the string form.
		builder.append("name", getName());
		builder.append("anonymous", isAnonymous());
		builder.append("givenName", givenName);
		builder.append("middleName", middleName);
		builder.append("familyName", familyName);
	}
	
	public String getLogicalName() {
		return userCredentials.getLogicalID();
	}
	public void setLogicalName(String logicalName) {
		userCredentials.setLogicalID(logicalName);
	}

	@Override
	public boolean equals(Object o) {
		// Equality is by name alone and works across any UserPrincipal implementation.
		return this == o || (o instanceof UserPrincipal && equals((UserPrincipal) o));
	}
	
	
	protected boolean equals(UserPrincipal userPrincipal) {
		// A null name on either side never matches, so such principals are equal only to
		// themselves.
		return userPrincipal != null 
			&& getName() != null 
			&& userPrincipal.getName() != null
			&& getName().equals(userPrincipal.getName());
	}
	
}
