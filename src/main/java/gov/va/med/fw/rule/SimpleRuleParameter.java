/*
 * Combines every role a rule flow needs into one object handed to the engine. Data calls go to the
 * held RuleDataAware and rule methods to the held RuleMethod. The flow name goes to the held
 * RuleFlowNameAware. Session state, flags and the exception handler live in the object's own
 * fields, and it returns itself as its session and as its parameter-name source. Each held part
 * has a working default, so an instance works without wiring; replacing a part through its setter
 * changes every call that delegates to it.
 */
package gov.va.med.fw.rule;

import gov.va.med.fw.service.AbstractComponent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;

/**
 * A rule parameter made of parts: the data, the rule methods and the rule flow name are held
 * objects it hands the calls to; the parameter is its own session (state, exception handler) and
 * name. The input name defaults to the uncapitalized short class name.
 */
public class SimpleRuleParameter extends AbstractComponent implements RuleParameter {

	private static final long serialVersionUID = -5493815880244520717L;

	/**
	 * These defaults make a bare instance usable; a setter given null makes the matching
	 * delegating calls throw NullPointerException.
	 */
	private RuleDataAware ruleDataAware = new SimpleRuleDataAware();
	private RuleMethod ruleMethod = new SimpleRuleMethod();
	private RuleFlowNameAware ruleFlowNameAware = new SimpleRuleFlowNameAware();
	/**
	 * getClass() gives the runtime subclass, so a subclass named MyRuleParameter is bound as
	 * "myRuleParameter".
	 */
	private String inputName = StringUtils.uncapitalize(ClassUtils.getShortClassName(getClass()));
	/**
	 * Each instance starts with its own state until setRuleSession or setState replaces it.
	 */
	private RuleState state = new RuleState();
	private boolean continueOnFail = false;
	private boolean debugEnabled = false;
	/**
	 * The default handler has no flow name set, so its log lines name no flow.
	 */
	private RuleExceptionHandler exceptionHandler = new RuleExceptionHandler();

	public RuleDataAware getRuleDataAware() {
		return ruleDataAware;
	}

	public void setRuleDataAware(RuleDataAware ruleDataAware) {
		this.ruleDataAware = ruleDataAware;
	}

	public RuleMethod getRuleMethod() {
		return ruleMethod;
	}

	public void setRuleMethod(RuleMethod ruleMethod) {
		this.ruleMethod = ruleMethod;
	}

	public RuleFlowNameAware getRuleFlowNameAware() {
		return ruleFlowNameAware;
	}

	public void setRuleFlowNameAware(RuleFlowNameAware flowNameAware) {
		this.ruleFlowNameAware = flowNameAware;
	}

	/**
	 * The name lives in the held object, so replacing ruleFlowNameAware also replaces the name.
	 */
	public String getRuleFlowName() {
		return ruleFlowNameAware.getRuleFlowName();
	}

	public void setRuleFlowName(String name) {
		ruleFlowNameAware.setRuleFlowName(name);
	}

	public RuleParameterNameAware getRuleParameterNameAware() {
		// The parameter is its own name source, so this returns itself and not a separate object.
		return this;
	}

	public void setRuleParameterNameAware(RuleParameterNameAware ruleParamNameAware) {
		// The name is copied once; later changes to the given object are not seen.
		this.inputName = ruleParamNameAware.getInputName();
	}

	public String getInputName() {
		return inputName;
	}

	public void setInputName(String inputName) {
		this.inputName = inputName;
	}

	public RuleSession getRuleSession() {
		// The parameter is its own session, so this returns itself.
		return this;
	}

	/**
	 * Takes over the state, exception handler and flags of the given session.
	 */
	public void setRuleSession(RuleSession ruleSession) {
		// The state and handler objects are shared with the given session, not copied, so changes
		// made through either one are seen by both.
		this.state = ruleSession.getState();
		this.exceptionHandler = ruleSession.getExceptionHandler();
		this.continueOnFail = ruleSession.isContinueOnFail();
		this.debugEnabled = ruleSession.isDebugEnabled();
	}

	public boolean isDebugEnabled() {
		return debugEnabled;
	}

	public void setDebugEnabled(boolean debugEnabled) {
		this.debugEnabled = debugEnabled;
	}

	public RuleState getState() {
		return state;
	}

	public void setState(RuleState state) {
		this.state = state;
	}

	public boolean isContinueOnFail() {
		return continueOnFail;
	}

	public void setContinueOnFail(boolean continueOnFail) {
		this.continueOnFail = continueOnFail;
	}

	public RuleExceptionHandler getExceptionHandler() {
		return exceptionHandler;
	}

	public void setExceptionHandler(RuleExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

	/**
	 * All three data values live in ruleDataAware, so swapping it with setRuleDataAware swaps them
	 * together.
	 */
	public Object getIncomingData() {
		return ruleDataAware.getIncomingData();
	}

	public void setIncomingData(Object data) {
		ruleDataAware.setIncomingData(data);
	}

	public Object getResultData() {
		return ruleDataAware.getResultData();
	}

	public void setResultData(Object data) {
		ruleDataAware.setResultData(data);
	}

	public Object getPristineData() {
		return ruleDataAware.getPristineData();
	}

	public void setPristineData(Object data) {
		ruleDataAware.setPristineData(data);
	}

	/**
	 * Every rule method below forwards to ruleMethod unchanged, so its null handling and results
	 * are exactly those of the held RuleMethod.
	 */
	public BigDecimal add(BigDecimal first, BigDecimal second) {
		return ruleMethod.add(first, second);
	}

	public boolean isLessThan(BigDecimal first, BigDecimal second) {
		return ruleMethod.isLessThan(first, second);
	}

	public BigDecimal percentageOf(BigDecimal operand, double percentage) {
		return ruleMethod.percentageOf(operand, percentage);
	}

	/**
	 * A RuleException from the held method reaches the rule unchanged.
	 */
	public boolean isCalendarEqual(Calendar first, Calendar second, int calendarField) throws RuleException {
		return ruleMethod.isCalendarEqual(first, second, calendarField);
	}

	public boolean isEqual(Object first, Object second) {
		return ruleMethod.isEqual(first, second);
	}

	public boolean isEqual(BigDecimal first, int second) {
		return ruleMethod.isEqual(first, second);
	}

	public boolean isInRange(Integer operand, int min, int max) {
		return ruleMethod.isInRange(operand, min, max);
	}

	public boolean isInRange(BigDecimal operand, double min, double max) {
		return ruleMethod.isInRange(operand, min, max);
	}

	public boolean isPartOf(String part, String whole) {
		return ruleMethod.isPartOf(part, whole);
	}

	public boolean isEmpty(Collection collection) {
		return ruleMethod.isEmpty(collection);
	}

	public boolean isLessThan(Integer first, int second) {
		return ruleMethod.isLessThan(first, second);
	}

	public boolean isGreaterThan(Integer first, int second) {
		return ruleMethod.isGreaterThan(first, second);
	}

	public boolean isNull(Object value) {
		return ruleMethod.isNull(value);
	}

	public boolean isGreaterThan(BigDecimal first, BigDecimal second) {
		return ruleMethod.isGreaterThan(first, second);
	}

	public boolean isGreaterThan(Integer first, Integer second) {
		return ruleMethod.isGreaterThan(first, second);
	}

	public boolean isGreaterThan(Integer first, BigDecimal second) {
		return ruleMethod.isGreaterThan(first, second);
	}

	public boolean isGreaterThan(BigDecimal first, Integer second) {
		return ruleMethod.isGreaterThan(first, second);
	}

	/**
	 * The bounds stay exclusive when the default SimpleRuleMethod is held.
	 */
	public boolean isDateBetween(Date date, Date start, Date end) {
		return ruleMethod.isDateBetween(date, start, end);
	}

	public boolean isSameDay(Date first, Date second) {
		return ruleMethod.isSameDay(first, second);
	}

	public boolean isBefore(Date date, Date compare) {
		return ruleMethod.isBefore(date, compare);
	}

	public boolean isAfter(Date date, Date compare) {
		return ruleMethod.isAfter(date, compare);
	}

	public Calendar toCalendar(Date dateToConvert, TimeZone tz) {
		return ruleMethod.toCalendar(dateToConvert, tz);
	}

	public Calendar toCalendar(Date dateToConvert) {
		return ruleMethod.toCalendar(dateToConvert);
	}

	public Integer toInteger(Number d) {
		return ruleMethod.toInteger(d);
	}

	public Integer toInteger(int i) {
		return ruleMethod.toInteger(i);
	}

	/**
	 * A ParseException from the held method reaches the rule unchanged.
	 */
	public Date toDate(String stringToConvert) throws ParseException {
		return ruleMethod.toDate(stringToConvert);
	}

	public Date toDate(String stringToConvert,int format) throws ParseException {
		return ruleMethod.toDate(stringToConvert, format);
	}

	/**
	 * Asks the held RuleMethod, so a replacement can supply a fixed date.
	 */
	public Date getCurrentDate() {
		return ruleMethod.getCurrentDate();
	}

	/**
	 * With the default method, this is null when no security context is set on this thread.
	 */
	public String getLoggedInUser() {
		return ruleMethod.getLoggedInUser();
	}

	/**
	 * With the default method, a null collection gives 0.
	 */
	public int getSize(Collection c) {
		return ruleMethod.getSize(c);
	}
}
