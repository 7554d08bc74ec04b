/*
 * Holds a single vpid value read from one import file record, and reports it as the only field in
 * the entity's toString output.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.model.AbstractEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PSIMCorrelationFileData extends AbstractEntity
{
	private static final long serialVersionUID = 7245919465663699375L;

	private String vpid;
	
	@Override
	protected void buildToString(ToStringBuilder tsb)
	{
		tsb.append("vpid", vpid);
	}

	/**
	 * @return the vpid
	 */
	public String getVpid()
	{
		return vpid;
	}

	/**
	 * @param vpid the vpid to set
	 */
	public void setVpid(String vpid)
	{
		this.vpid = vpid;
	}

}
