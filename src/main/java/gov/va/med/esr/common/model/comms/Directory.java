package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A named directory tied to an ApplicationInfo and a MountPoint. Every field is null until set.
 */
public class Directory extends AbstractKeyedEntity {
	
	private static final long serialVersionUID = -6712396040378523357L;

	// fields
	private String inUseFlag = null;
	private String name = null;
	private ApplicationInfo applicationInfo = null;
	private MountPoint mountPoint = null;

    /**
     * Gets the applicationInfo.
     * @return the applicationInfo.
     */
    public ApplicationInfo getApplicationInfo() {
        return this.applicationInfo;
    }
    /**
     * Sets the applicationInfo.
     * @param applicationInfo The applicationInfo to set.
     */
    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
	/**
     * Gets the inUseFlag.
     * @return the inUseFlag.
     */
    public String getInUseFlag() {
        return this.inUseFlag;
    }
    /**
     * Sets the inUseFlag.
     * @param inUseFlag The inUseFlag to set.
     */
    public void setInUseFlag(String inUseFlag) {
        // The flag is a String stored as given. No check is made on its value here.
        this.inUseFlag = inUseFlag;
    }
	/**
     * Gets the name.
     * @return the name.
     */
    public String getName() {
        return this.name;
    }
    /**
     * Sets the name.
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Gets the mountPoint.
     * @return the mountPoint.
     */
    public MountPoint getMountPoint() {
        return this.mountPoint;
    }
    /**
     * Sets the mountPoint.
     * @param mountPoint The mountPoint to set.
     */
    public void setMountPoint(MountPoint mountPoint) {
        // Only assigns the reference. The MountPoint object itself is not touched.
        this.mountPoint = mountPoint;
    }
	
	
}
