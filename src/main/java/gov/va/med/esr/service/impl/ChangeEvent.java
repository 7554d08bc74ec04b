/*
 * Marks a change to an entity at a time stamp, optionally linked to the previous marker, and
 * orders markers by time stamp.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.model.EntityKey;

import java.sql.Timestamp;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ChangeEvent extends AbstractEntity implements Comparable
{
	private static final long serialVersionUID = 3886161676308834655L;
	private Timestamp timeStamp = null;
	private EntityKey entityKey;
	/**
	 * Set by callers to chain events; it is not part of buildToString.
	 */
	private ChangeEvent prevousChangeEvent;
	
	public ChangeEvent (EntityKey entityKey)
	{
		this();
		this.entityKey = entityKey;
	}
	
	/**
	 * The no-argument and key-only constructors use the current time; the timestamp constructors
	 * take the time as given.
	 */
	public ChangeEvent()
	{
		this.timeStamp = new Timestamp(System.currentTimeMillis());
	}	

	public ChangeEvent (Timestamp timeStamp)
	{
		this.timeStamp = timeStamp;
	}
	
	public ChangeEvent (Timestamp timeStamp, EntityKey entityKey)
	{
		this(timeStamp);
		this.entityKey = entityKey;
	}

	/**
	 * @return the entityKey
	 */
	public EntityKey getEntityKey()
	{
		return entityKey;
	}

	public Timestamp getTimeStamp() { return this.timeStamp; }
	
	public ChangeEvent getPrevousChangeEvent () { return this.prevousChangeEvent; }

	public void setPrevousChangeEvent (ChangeEvent prevousChangeEvent) 
	{
		this.prevousChangeEvent = prevousChangeEvent;
	}

    protected void buildToString (ToStringBuilder builder)
    {
        builder.append("time stamp", this.timeStamp);
        builder.append("entityKey", this.entityKey);
    }
    
	@Override
	public int compareTo(Object o)
	{
		return compareTo((ChangeEvent) o);
	}

	/**
	 * A null argument gives -1; events equal by equals compare as 0 whatever their stamps;
	 * otherwise the earlier stamp sorts first.
	 */
	public int compareTo(ChangeEvent o)
	{
		int val = 0;
		
		if (o == null)
		{
			val = -1;
		}
		else if (!this.equals(o)) {
			
			val = this.timeStamp.compareTo(o.getTimeStamp());
		}
		return val;
	}

}
