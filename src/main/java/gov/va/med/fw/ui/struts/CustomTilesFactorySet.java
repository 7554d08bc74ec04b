/*
 * Tiles definitions factory that resolves definitions like the locale-aware I18nFactorySet. It
 * also records in the request the definition each lookup returned, so later code in the same
 * request can read which definition is being rendered.
 */
package gov.va.med.fw.ui.struts;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;

import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.DefinitionsFactoryException;
import org.apache.struts.tiles.NoSuchDefinitionException;
import org.apache.struts.tiles.xmlDefinition.I18nFactorySet;

/**
 * Extention of I18nFactorySet to put copy of tiles definition
 * in request scope.
 */
public class CustomTilesFactorySet extends I18nFactorySet{

    private static final long serialVersionUID = -6222559064667653975L;
    /**
     * Request attribute name under which getDefinition stores its result.
     */
    public static final String TILES_COMPONENT_DEFINITION = "gov.va.med.fw.ui.struts.TILES_COMPONENT_DEFINITION";

    public CustomTilesFactorySet() {
        super();
    }
    
    /**
     * Constructor
     * @param factory
     * @param parameters
     */
    public CustomTilesFactorySet(ServletContext factory, Map parameters) throws DefinitionsFactoryException{
        super(factory, parameters);
    }
    
    /* 
     * Put copy of tiles definitions in request attributes; 
     * @see org.apache.struts.tiles.xmlDefinition.I18nFactorySet#getDefinition(java.lang.String, javax.servlet.ServletRequest, javax.servlet.ServletContext)
     */
    public ComponentDefinition getDefinition(String name,
            ServletRequest request, ServletContext servletContext)
            throws NoSuchDefinitionException, DefinitionsFactoryException {
        
        ComponentDefinition compDef = super.getDefinition(name, request, servletContext);
        // Stores the same object handed back to the caller. Each lookup in a request overwrites
        // the attribute, so it holds the most recently resolved definition. A lookup that throws
        // leaves the previous value in place.
        request.setAttribute(TILES_COMPONENT_DEFINITION, compDef);
        return compDef;
    }
}
