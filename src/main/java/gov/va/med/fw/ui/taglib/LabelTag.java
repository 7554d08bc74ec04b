/*
 * Writes an HTML label around the tag body, adds a required marker, and wraps it in an error span
 * when Struts error messages exist for the named property. doStartTag opens the span and the label
 * and lets the body render. doEndTag closes the label and, after checking the same errors again,
 * the span, so both calls must see the same error state. Attribute setters try to evaluate EL
 * expressions against the page context and keep the raw text when evaluation yields nothing or
 * throws.
 */
package gov.va.med.fw.ui.taglib;

import gov.va.med.fw.util.StringUtils;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.action.ActionMessages;
import org.apache.struts.taglib.TagUtils;
import org.apache.strutsel.taglib.utils.EvalHelper;

/**
 * This LabelTag replaces Struts' LabelTag.
 *
 */
public class LabelTag extends TagSupport {

    private static final long serialVersionUID = 7654954868896911653L;

    /** Property for the label tag. */
    private String property;
    /** identifies if a field is required */
    private boolean required;
    /** value of forId variable for the label tag */
    private String forId;

    private String styleClass;

    public LabelTag() {
        super();
        required = false;
    }

    public String getProperty() {
        return property;
    }

    /**
     * The raw text is stored first so it survives an empty or failed EL evaluation; the result may
     * be a comma-separated list of properties that are checked for errors.
     */
    public void setProperty(String prop) {
        property = prop;
        if (StringUtils.isNotEmpty(prop)) try {
            String value = EvalHelper.evalString("property", prop, this, pageContext);
            if (StringUtils.isNotEmpty(value)) {
                property = value;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getRequired() {
        return String.valueOf(required);
    }

    /**
     * Accepts "true" or "yes" in any case, after trimming and optional EL evaluation; null, empty
     * or any other text gives false.
     */
    public void setRequired(String r) {
        if (StringUtils.isNotEmpty(r)) {
            r = r.trim();
            try {
                String value = EvalHelper.evalString("required", r, this, pageContext);
                if (StringUtils.isNotEmpty(value)) {
                    r = value;
                } 
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (StringUtils.isEmpty(r)) {
            r = "false";
        }
        required = (r.equalsIgnoreCase("true") || r.equalsIgnoreCase("yes"));
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String style) {
        styleClass = style;
        if (StringUtils.isNotEmpty(style)) try {
            String value = EvalHelper.evalString("styleClass", style, this, pageContext);
            if (StringUtils.isNotEmpty(value)) {
                styleClass = value;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /*
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        TagUtils tu = TagUtils.getInstance();

        boolean hasError = isTagInError(pageContext, getProperty());
        StringBuffer sb = new StringBuffer();
        // The condition reduces to hasError alone, so the span and error prefix appear only when
        // messages exist, whatever required is; the style falls back to the
        // errors.label.errorStyle message.
        if ((required || hasError) && hasError) {
            String styleClass = getStyleClass();
            if (StringUtils.isEmpty(styleClass)) {
                String messageId = "errors.label.errorStyle";
                styleClass = tu.message(pageContext, null, org.apache.struts.Globals.LOCALE_KEY , messageId, null);
            }
            
            sb.append("<span class=\"").append(styleClass).append("\">");

            String messageId = "errors.label.prefix";
            String prefix = tu.message(pageContext, null, org.apache.struts.Globals.LOCALE_KEY, messageId, null);
            sb.append(prefix).append(" ");
        }

        // The for attribute uses forId when it is set, otherwise the property string.
        sb.append("<label for=\"" + (StringUtils.isNotEmpty(forId) ? forId : property) + "\">");
        if (required) {
            String messageId = "label.required.prefix";
            String prefix = tu.message(pageContext, null, org.apache.struts.Globals.LOCALE_KEY, messageId, null);
            sb.append(prefix).append(" ");
        }
        tu.write(pageContext, sb.toString());
        return EVAL_BODY_INCLUDE;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    public int doEndTag() throws JspException {
        TagUtils tu = TagUtils.getInstance();
        tu.write(pageContext, "</label>");
        // Errors are checked again here so that the closing span matches the one opened in
        // doStartTag.
        if (isTagInError(pageContext, getProperty())) {
            tu.write(pageContext, "</span>");
        }

        return EVAL_PAGE;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    @Override
    public void release() {
        super.release();
    }

    /**
     * Splits property on commas and returns true as soon as any part has at least one message in
     * the ActionMessages found under the Struts error key in any scope; with no such attribute it
     * returns false, so "street,city" is in error if only city has a message.
     */
    private static boolean isTagInError(PageContext pageContext, String property) {
        Object err = pageContext.findAttribute(org.apache.struts.Globals.ERROR_KEY);
        if (err != null) {
            String[] properties = property.split(",");
            if (properties != null) {
                for (int i = 0; i < properties.length; i++) {
                    String property1 = properties[i];
                    Iterator iterator = ((ActionMessages) err).get(property1);

                    if (iterator.hasNext()) return true;

                }

            }
        }
        return false;

    }

    public String getForId() {
        return forId;
    }

    public void setForId(String forId) {
        this.forId = forId;
    }
}
