/*
 * Document subtype that adds no state of its own.
 */
package gov.va.med.esr.common.model.ee;

/**
 * A document filed in support of a Purple Heart.
 */
public class PurpleHeartDocument extends Document {

	private static final long serialVersionUID = -999992590948849493L;
}
