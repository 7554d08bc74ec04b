/*
 * Keyed entity holding a single boxed Boolean ruling, so it can express true, false or not
 * recorded (null). Its string form adds that value after the inherited fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Ruling on a person's competence.
 */
public class IncompetenceRuling extends AbstractKeyedEntity {

	private static final long serialVersionUID = -1772814720539465536L;

	private Boolean incompetent;

	public Boolean getIncompetent() {
		return this.incompetent;
	}

	public void setIncompetent(Boolean incompetent) {
		this.incompetent = incompetent;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("incompetent", this.incompetent);
	}
}
