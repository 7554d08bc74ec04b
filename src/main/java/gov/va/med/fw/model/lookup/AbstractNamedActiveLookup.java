/*
 * A named lookup that adds a nullable active flag.
 */
package gov.va.med.fw.model.lookup;

/**
 * A named lookup whose rows are active within their start and end dates.
 */
public abstract class AbstractNamedActiveLookup extends AbstractNamedLookup {

	private static final long serialVersionUID = -4398206893806802515L;

	protected AbstractNamedActiveLookup() {
		super();
	}

	/** Whether the lookup value is still in use; queries may filter on it */
	private Boolean active;

	/**
	 * Returns null when the flag was never set, which differs from an explicit false.
	 */
	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
}
