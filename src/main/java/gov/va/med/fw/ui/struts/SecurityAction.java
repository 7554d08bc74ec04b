/*
 * Base action adding permission checks against the current user's granted authorities, read from
 * Acegi's thread-bound security context and reduced to their authority strings. Each check builds
 * a fresh permission list and compares it with the requested names using list set operations, so
 * no state is kept between calls. It also keeps a framework SecurityContext in the session sandbox
 * inherited from ServiceBrokerAction. The logged-in principal is read through
 * SecurityContextHelper, a source separate from both.
 */
package gov.va.med.fw.ui.struts;

import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.acegisecurity.Authentication;
import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.context.SecurityContextHolder;

/**
 * This makes some simple methods for security checking available,
 * such as isPermissionGranted().
 */
public abstract class SecurityAction extends ServiceBrokerAction {

    /**
     * Default Constructor.
     */
    protected SecurityAction() {
        super();
    }
    
    protected void setSecurityContext(HttpServletRequest request, SecurityContext context) {
        // Kept in the session sandbox under "SecurityContext", so it outlives the request. A null
        // context is ignored by putSandboxEntry and leaves any earlier one in place.
        this.putSandboxEntry(request, "SecurityContext", context);
    }
    
    protected SecurityContext getSecurityContext(HttpServletRequest request) {
        // Null when nothing was stored; anything else under this key must be a SecurityContext or
        // the cast fails.
        return (SecurityContext)this.getSandboxEntry(request, "SecurityContext");
    }   
    
    /**
     * This method takes a list of permissions and returns true if
     * ALL of them are granted for current user.
     * @param permissions to check for
     * @return boolean, true if all the passed in list of roles are granted.
     */
    public boolean isAllPermissionsGranted(List permissions) {
        //create new arraylist
        List currentPermissions = new ArrayList(permissions);
        //get all the authorities
        List grantedPermissions = this.getGrantedPermissions();
        //removing current permissions from list of granted one leaves some if they are NOT granted.
        currentPermissions.removeAll(grantedPermissions);
        // Example: requested [A, B] with granted [A] leaves [B], so the result is false. An empty
        // requested list always yields true. The copy made above keeps removeAll from changing the
        // caller's list.
        return currentPermissions.size() <= 0; //all permissions granted if not found in above removeall.
    }
    
    /**
     * This method takes a list of authorities and returns true if
     * ANY of them are granted for current user.
     * @param permissions List of Strings (authority strings) to check for
     * @return boolean, trueif any of the passed in authorities passed in are found to be granted.
     */
    public boolean isAnyPermissionGranted(List permissions) {
        // getGrantedPermissions builds a new list on each call, so retainAll below changes only
        // this local copy and never the stored authorities.
        List grantedPermissions = this.getGrantedPermissions();
        //retain only the authorities that the current user roles are part of, if none, return false
        grantedPermissions.retainAll(permissions);
        // Example: granted [A, C] and requested [B, C] leave [C], giving true. An empty requested
        // list yields false.
        return grantedPermissions.size() > 0; 
    }
    
    /**
     * This method takes a single permission and passes it to
     * isAnyPermissionGranted method above wrapped in a list, returns that
     * response.
     * @param permission A string
     * @return true if the permission is granted.
     */
    public boolean isPermissionGranted(String permission) {
        List list = new ArrayList();
        list.add(permission);
        // Wraps the single name so the same any-match rule applies.
        return this.isAnyPermissionGranted(list);
    }
    
    /**
     * This method takes an array of roles and returns whether ANY passed-in role is granted.
     * @param permissions Array of Strings.
     * @return true if at least one of the passed in roles is found to be granted.
     */
    public boolean isAnyPermissionGranted(String[] permissions) {
        //convert array into list
        List list = new ArrayList(permissions.length);
        // A null array throws here; an empty one gives an empty list and so false.
        for (int i = 0; i < permissions.length; i++) {
            list.add(permissions[i]);
        }
        return this.isAnyPermissionGranted(list);
    }
    
    /**
     * This method returns true if ALL of the listed authorities are NOT granted.
     * @param permissions List of Strings that are Granted Authority strings.
     * @return true if ALL of passed in authorities are NOT granted.
     */
    public boolean isAllPermissionsNotGranted(List permissions) {
        List grantedPermissions = getGrantedPermissions();
        //retain authorities common to both, and if none, you can go ahead and do your stuff. 
        grantedPermissions.retainAll(permissions);
        // The exact negation of isAnyPermissionGranted for a list. It is true when no requested
        // name is granted, including when the requested list is empty or the user has no
        // authorities.
        return grantedPermissions.size() <= 0;
    }
    
    /**
     * Utility method to return a list permissions controlled by the list of granted
     * authorities returned by the getAllGrantedAuthorities() method.
     * @return List of Strings representing GrantedAuthorities.
     */
    protected List getGrantedPermissions() {
        // Names only: each GrantedAuthority is reduced to its getAuthority string before any
        // comparison.
        return this.getPermissionsfromAuthorities(this.getAllGrantedAuthorities());
    }
    
    /**
     * Utility method to return a list of permissions given a list of authority
     * objects.  This extracts the permission string and returns it. It assumes
     * that the authority string IS the role.
     * @param authorities a List of GrantedAuthority
     * @return A List of Strings representing the roles associated with the 
     *         Authorities passed in.
     */
    protected List getPermissionsfromAuthorities(List authorities) {
        // Always a new mutable list, even when given the immutable empty list, which is what lets
        // callers use retainAll on the result.
        List permissions = new ArrayList();
        Iterator i = authorities.iterator();
        while(i.hasNext()) {
            // Every element must be a GrantedAuthority or the cast throws.
            permissions.add(((GrantedAuthority)i.next()).getAuthority());
        }
        return permissions;
    }
    
    /**
     * This method computes and returns a list of granted authorities. This uses the
     * Acegi SecurityContextHolder to fill the current GrantedAuthority array
     * in acegi, the array is converted into a LIST, and is returned.  If there are
     * NO authorities found, i.e. user is not logged in or has no roles,
     * then an empty list is returned - due to a null user, or null authorities. 
     * @return List of granted authorities for current user.
     * @see org.acegisecurity.context.SecurityContextHolder
     * @see org.acegisecurity.context.SecurityContext
     * @see org.acegisecurity.Authentication
     */
    protected List getAllGrantedAuthorities() {
        //get security context
        org.acegisecurity.context.SecurityContext context = SecurityContextHolder.getContext();
        if (null == context) {
            // No context, no authentication, or no authorities all give the immutable empty list,
            // which callers here only iterate.
            return Collections.EMPTY_LIST;
        }
        //get authentication object
        Authentication currentUser = context.getAuthentication();
        if (null == currentUser) {
            return Collections.EMPTY_LIST;
        }
        //get authorities if any
        if (null == currentUser.getAuthorities() 
            || currentUser.getAuthorities().length < 1) {
            return Collections.EMPTY_LIST;
            
        }
        //convert array to list and return
        List granted = Arrays.asList(currentUser.getAuthorities());
        return granted;           
    }
    
	/**
	* Returns the <code>UserPrincipal</code> of the logged in user
	* 
	* @return UserPrincipal UserPrincipal of the logged in user
	*/
	protected UserPrincipal getLoggedInUser() {
        SecurityContext securityContext = SecurityContextHelper.getSecurityContext();
		// Null when the helper has no context; this source is separate from the sandbox entry
		// managed above.
		return securityContext != null ? securityContext.getUserPrincipal() : null;
	}    
    
}
