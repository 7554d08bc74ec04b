/*
 * Holds a four-part version as strings. Compatibility checks compare major, minor and revision,
 * and equals delegates to that check, so build numbers never affect equality or hashing.
 */
package gov.va.med.soa.utils.service;

import java.io.Serializable;
import java.util.Objects;

public class ServiceVersionVO implements Serializable, ServiceVersion
{
    static final long serialVersionUID = -477025449910614825L;
    
    private String majorVersion;
    private String minorVersion;
    private String revisionNumber;
    /**
     * Printed by toString but left out of isCompatible, equals and hashCode.
     */
    private String buildNumber;

    public ServiceVersionVO()
    {
    }


    /**
     * Parts are kept as given, so "01" and "1" never match.
     */
    public ServiceVersionVO( String major, String minor, String rev, String build )
    {
    	this.majorVersion = major;
    	this.minorVersion = minor;
    	this.revisionNumber = rev;
    	this.buildNumber = build;
    }
    

    /**
     * Stored as decimal strings: (1, 2, 3, 4) becomes "1", "2", "3", "4".
     */
    public ServiceVersionVO( int major, int minor, int rev, int build )
    {
    	this.majorVersion = String.valueOf(major);
    	this.minorVersion = String.valueOf(minor);
    	this.revisionNumber = String.valueOf(rev);
    	this.buildNumber = String.valueOf(build);
    }


    public String getMajorVersion()
    {
    	return this.majorVersion;
    }


    public String getMinorVersion()
    {
    	return this.minorVersion;
    }


    public String getRevisionNumber()
    {
    	return this.revisionNumber;
    }

    public String getBuildNumber()
    {
    	return this.buildNumber;
    }
    


    /**
     * Null parts match only null. A null argument throws.
     */
    public boolean isCompatible(ServiceVersion version)
    {
    	// build number differences are ignored

    	if (!Objects.equals(version.getMajorVersion(), this.majorVersion)) 	return false;
          if (!Objects.equals(version.getMinorVersion(), this.minorVersion)) 	return false;
	   if (!Objects.equals(version.getRevisionNumber(), this.revisionNumber)) return false;
        
    	return true;
    }


    public String toString()
    {
        StringBuffer sb = new StringBuffer();
    	sb.append(this.majorVersion);
        sb.append(".").append(this.minorVersion);
        sb.append(".").append(this.revisionNumber);
        // Null parts print as "null", so a version built with the no-argument constructor prints
        // "null.null.null.null".
        sb.append(".").append(this.buildNumber);
    	return sb.toString();
    }


    public boolean equals(Object o)
    {
    	// A null argument fails this instanceof test and returns false, so equals never reaches
    	// isCompatible, which would throw on null.
    	if ( !(o instanceof ServiceVersion) ) return false;

        if (o == this) return true;

        ServiceVersion serviceVersion = (ServiceVersion)o;

        return this.isCompatible(serviceVersion);

    }

    public int hashCode()
    {
    	// Hashes exactly the three parts isCompatible compares, so versions that differ only in
    	// build get the same hash, which keeps hashCode consistent with equals.
    	return Objects.hash(this.majorVersion, this.minorVersion, this.revisionNumber);
    }

	public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	/**
	 * Changing major, minor or revision changes hashCode, unlike setBuildNumber.
	 */
	public void setMajorVersion(String majorVersion) {
		this.majorVersion = majorVersion;
	}

	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}

	public void setRevisionNumber(String revisionNumber) {
		this.revisionNumber = revisionNumber;
	}

}
