package gov.va.med.fw.model;

/**
 * Extends the {@link EntityKey} interface to include optimistic version
 * information about an enity.
 */
public interface VersionedEntityKey extends EntityKey {

	/**
	 * Returns the version of the entity at the given time.
	 * 
	 * @return Integer version of the data record at the time this
	 * identifier was generated.
	 */
	public Integer getVersion();
	
	
	/**
	 * To be used with caution. Calling this method causes the version
	 * check of this VersionKey to be ignored. Best practices would be to use
	 * this in a rollback scenario, where an identifier with a newer version is
	 * regressed to an older version.  
	 */
	public void disableVersionCheck();

}
