/*
 * Form bean base that holds one domain entity, made by an overridable factory method during
 * construction, plus read-only and add-a-person flags used when rendering pages. It takes part in
 * CustomRequestProcessor's validation chain: after Struts' declarative validate(), the processor
 * calls validateForm, which here reports no errors. Helper methods give subclasses the request's
 * shared error messages and message bundle, and pad dynamic lists so indexed setters fed from
 * request parameters do not fail. Equality and hash codes are computed by reflection over field
 * values, while toString delegates to the held entity.
 */
package gov.va.med.fw.ui.struts;

import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.validation.FormValidation;
import gov.va.med.fw.validation.Validatable;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.MessageResources;
import org.apache.struts.validator.ValidatorForm;

/**
 * Base abstract class for all Form objects in the project. This form is used to represent/store/process form
 * input data for the rendering and managing of UI components in the Presentation layer of the project.
 * All concrete Forms should extend this abstract class, thereby inheriting the base behavior and
 * functionality built into it.
 */

public abstract class AbstractForm extends ValidatorForm implements FormValidation, Validatable {

	private static final long serialVersionUID = -1370346746640850300L;
	
	/**
     * Encapsulated domain value object
     */
    private AbstractEntity vo = null; 
    
    /**
     * Cleared back to false by reset() on every request, so a read-only page must set it again
     * each time the form is populated.
     */
    private boolean readOnly = false;
    
    /**
     * Unlike readOnly, reset() leaves this flag alone, so it keeps its value for as long as the
     * form instance is reused.
     */
    private boolean addAPerson = false;
    
    /**
     * Log variable for all child classes.
     */
    protected Log logger = LogFactory.getLog(getClass());
    
    /**
     * Constructor that creates this form's encapsulated domain value object
     */
    protected  AbstractForm() {
        super();
        // createValueObject runs from this constructor, before subclass field initializers and
        // constructor bodies. An override must not depend on the subclass's own fields being set
        // yet. With the default method the VO starts as null.
        setVO(this.createValueObject());
    }
    
    /**
     * Setter method for the property VO
     */
    public void setVO(AbstractEntity input)  {
        this.vo = input;
    }

    /**
     * Getter method for the property VO.
     * @return AbstractEntity
     */
    public AbstractEntity getVO()  {
        return this.vo;
    }

    /**
     * @return true for read-only contexts in presentation layer code. Defaults to false.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * For multiple field validation
     */
    public String getValidationMode() {
        // Fixed value for every form; a subclass can change the validation mode only by overriding
        // this method.
        return "EXHAUSTIVE";
    }

    /**
     * For form-level validation; the default implementation returns null.
     */
    public ActionMessages validateForm(ActionMapping mapping, HttpServletRequest request) {
        // CustomRequestProcessor treats both null and an empty ActionMessages as "no errors", so
        // this default lets action-level validation run next.
        return null;
    }
    
    public ActionMessages getActionMessages(HttpServletRequest request) {
        // Reuses the messages Struts reads from Globals.ERROR_KEY, and stores a new empty set
        // there when none exist yet. Messages added to the returned object are therefore the ones
        // the page later shows, and repeated calls in one request return the same object.
        ActionMessages messages = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        if (messages == null) {
            messages = new ActionMessages();
            request.setAttribute(Globals.ERROR_KEY, messages);
        }
        return messages;
    }
    
    public String getMessageFromBundle(HttpServletRequest request, String messageKey) {
        MessageResources resources = getResources(request);
        // Without a bundle in the request, the key itself comes back as the text, so
        // "error.required" is returned unchanged. Otherwise the text is whatever the bundle gives
        // for that key.
        String message = resources == null ? messageKey : resources.getMessage(messageKey);
        return message;
    }
    
    public MessageResources getResources(HttpServletRequest request) {
        // Reads the module's default bundle that Struts places under Globals.MESSAGE_KEY; null
        // when it is absent.
        return (MessageResources) request.getAttribute(Globals.MESSAGE_KEY);
    }
    
    /**
     * Utility method for setting on elements of dynamic Lists to circumvent the pesky IndexOutofBoundsException.
     * @param listToGrow
     * @param indexToAccess
     * @param valueToSet
     */
    public void setElement(List listToGrow, int indexToAccess, Object valueToSet) {
        // Pads with nulls until indexToAccess is a valid position, then overwrites that slot. For
        // a list of size 2 and index 4, nulls go in at 2, 3 and 4 (size 5) and slot 4 gets the
        // value. A smaller index only replaces, and a negative index makes set throw.
        for (int i = listToGrow.size(); i <= indexToAccess; i++) {
            listToGrow.add(null);
        }
        listToGrow.set(indexToAccess, valueToSet);
    }   

    /**
     * Utility method for resizing Lists to prep them for iteration
     * @param listToResize
     * @param sizeToGrowTo
     * @param defaultValue        Added so that List elements do not initialize with null values.
     */
    public void setSize(List listToResize, int sizeToGrowTo, Object defaultValue) {
        // Adds while i <= sizeToGrowTo, so a shorter list ends with sizeToGrowTo + 1 elements:
        // size 0 and sizeToGrowTo 3 gives four entries. A list that is already long enough is left
        // untouched, and every added slot holds the same defaultValue reference.
        for (int i = listToResize.size(); i <= sizeToGrowTo; i++) {
            listToResize.add(defaultValue);
        }
    }   
    
    /**
     * Compares the attributes of this instance with another and returns
     * true if they are equal by value
     */
    public boolean equals(Object obj) {
          // Field values are compared by reflection, so every non-transient field takes part,
          // including the VO and both flags. A field added in a subclass changes equality without
          // any further code.
          return EqualsBuilder.reflectionEquals(this, obj);
    }
    
    /**
     * Returns this instance hashCode value calculated by reflection
     * over its attributes
     */
    public int hashCode() {
        // Built by reflection over the same fields as equals, so the two stay consistent.
        return HashCodeBuilder.reflectionHashCode(this);
    }
    
    /**
     * Returns a string representation of the encapsulated value object
     */
    public String toString() {
        AbstractEntity entity = this.getVO();
        // Returns null rather than text when no VO is held.
        return entity != null ? entity.toString() : null;
    }
    
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Struts calls reset before populating the form from each request; readOnly is cleared
        // after the parent's reset has run.
        super.reset(mapping, request);
        this.readOnly = false;
    }
    
    
    /**
     * Creates and sets the domain value object encapsulated by this form
     * Should be implemented by child classes creating the value object based on requirement.
     * This may differ from one FormBean to another.
     * The default implementation returns null. This has been done to support forms that do not
     * need to initialize/set value objects.
     */
    protected AbstractEntity createValueObject() {
        // Returning null leaves getVO null until a subclass or a caller sets one.
        return null;
    }

    public boolean isAddAPerson() {
        return addAPerson;
    }

    public void setAddAPerson(boolean addAPerson) {
        this.addAPerson = addAPerson;
    }
    
    
}
