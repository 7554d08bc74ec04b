/*
 * Identifies a trigger by destination, target and dispatch type, and derives one name string from
 * the three. Equality, hashing and the name of a PersonTriggerEvent all follow that string.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.fw.service.trigger.TriggerIdentity;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.enums.Enum;

/**
 * Trigger identity with target and dispatch types. Two identities of one class are equal when
 * their names (buildName) are.
 */
public class CommonTriggerIdentity extends TriggerIdentity {

	private static final long serialVersionUID = -2171465539640311563L;

	private CommonTrigger.TargetType targetType;

	private CommonTrigger.DispatchType dispatchType;

	/**
	 * Leaves all three types null.
	 */
	public CommonTriggerIdentity() {
	}

	public CommonTriggerIdentity(CommonTrigger.DestinationType destinationType) {
		super(destinationType);
	}

	public CommonTriggerIdentity(CommonTrigger.DestinationType destinationType, CommonTrigger.TargetType targetType,
			CommonTrigger.DispatchType dispatchType) {
		super(destinationType);
		this.targetType = targetType;
		this.dispatchType = dispatchType;
	}

	public CommonTrigger.TargetType getTargetType() {
		return targetType;
	}

	public CommonTrigger.DispatchType getDispatchType() {
		return dispatchType;
	}

	public String getName() {
		return buildName();
	}

	/**
	 * @return destination, target and dispatch type names joined by "-"
	 */
	protected String buildName() {
		// A missing type becomes the word null through string concatenation: a LETTER identity
		// with no target or dispatch type is named LETTER-null-null.
		return name(getDestinationType()) + "-" + name(targetType) + "-" + name(dispatchType);
	}

	private static String name(Enum type) {
		return type == null ? null : type.getName();
	}

	public boolean equals(Object o) {
		// The class must match exactly, so a LetterTriggerIdentity never equals a plain
		// CommonTriggerIdentity, even when both build the same name.
		return o != null && o.getClass() == getClass() && buildName().equals(((CommonTriggerIdentity) o).buildName());
	}

	/**
	 * Hashes the same built name that equals compares, so equal identities share a hash code.
	 */
	public int hashCode() {
		return buildName().hashCode();
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("targetType", targetType).append("dispatchType", dispatchType);
	}
}
