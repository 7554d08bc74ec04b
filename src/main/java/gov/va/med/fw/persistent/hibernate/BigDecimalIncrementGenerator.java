/*
 * Identifier generator that uses Hibernate's increment strategy (one more than the highest stored
 * identifier) but returns a BigDecimal. The parent is configured as if the identifier were a long,
 * and each result is converted.
 */
package gov.va.med.fw.persistent.hibernate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Properties;

import org.hibernate.Hibernate;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IncrementGenerator;
import org.hibernate.type.Type;

/**
 * Identifier generator of the mappings: the next of max(id) + 1, as a BigDecimal (the entities'
 * identifier type, which Hibernate's own generators refuse).
 */
public class BigDecimalIncrementGenerator extends IncrementGenerator {

	public void configure(Type type, Properties params, Dialect dialect) {
		// The mapped type is replaced with long so the parent computes plain numbers, whatever
		// identifier type the mapping declares.
		super.configure(Hibernate.LONG, params, dialect);
	}

	public synchronized Serializable generate(SessionImplementor session, Object object) {
		// Example: if the parent yields 101, the result is BigDecimal 101. synchronized keeps
		// calls on one generator from running at once.
		return BigDecimal.valueOf(((Number) super.generate(session, object)).longValue());
	}
}
