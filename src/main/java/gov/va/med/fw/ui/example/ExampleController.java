/*
 * A Tiles controller that gives the example page the name of the logged-in user, taken from the
 * Acegi security context holder.
 */
package gov.va.med.fw.ui.example;

import gov.va.med.fw.ui.struts.AbstractTilesController;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.context.SecurityContextHolder;
import org.apache.struts.tiles.ComponentContext;

/**
 * The Tiles controller of the example page (its definition's controllerClass): puts the name of the
 * logged in user, which the page shows.
 */
public class ExampleController extends AbstractTilesController {

	/**
	 * Puts the user name in the page's Tiles context as "user".
	 */
	public void execute(ComponentContext tiles, HttpServletRequest request, HttpServletResponse response, ServletContext context)
			throws Exception {
		// Requires an authenticated request: without an Authentication in the holder, getName is
		// called on null and the request fails.
		tiles.putAttribute("user", SecurityContextHolder.getContext().getAuthentication().getName());
	}
}
