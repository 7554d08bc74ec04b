/*
 * Base for Tiles controllers attached to a definition: subclasses put their logic in execute,
 * while the older perform entry point is fixed here to an empty body.
 */
package gov.va.med.fw.ui.struts;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;

/**
 * This class helps wire controller object with tiles when create a
 * regional controller definition.
 */
public  abstract class AbstractTilesController implements Controller {
    
    /** logger. */
    protected transient Log logger = LogFactory.getLog(this.getClass());
    
    /**
     * Tiles calls this before the definition's page is rendered, passing the definition's
     * attributes in tiles; each subclass supplies it.
     */
    public abstract void execute(ComponentContext tiles, HttpServletRequest request,
            HttpServletResponse response, ServletContext context)
            throws Exception;
     
    /**
     * Final and empty, so subclasses cannot put logic here; a call through perform does nothing
     * and all work belongs in execute.
     */
    public  final void perform(ComponentContext tiles, HttpServletRequest request,
            HttpServletResponse response, ServletContext context)
            throws ServletException, IOException{
              
    }
    

}
