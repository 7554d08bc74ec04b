/*
 * Reports the outcome of loading a registry as a Serializable bean: the resulting Registry, match
 * flags, a new-registry flag and a report exception type. Each setter stores its argument alone,
 * so no combination of flags is prevented or derived by this class.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.ReportExceptionType;
import gov.va.med.esr.common.model.registry.Registry;

import java.io.Serializable;

public class LoadRegistryResult implements Serializable {
	
	private static final long serialVersionUID = 818466831261640658L;
	
	/**
	 * Stays null until a caller sets it; a result may carry flags without a registry.
	 */
	private Registry resultRegistry = null;
	
	/**
	 * Every boolean flag starts false, so a fresh result reports no match of any kind.
	 */
	private boolean ambiguousMatch = false;
	
	/**
	 * Independent of the two episode flags below; setting one neither sets nor clears the others.
	 */
	private boolean exactMatch = false;
	private boolean exactMatchSameEpisode = false;
	private boolean exactMatchDifferentEpisode = false;
	
	private boolean newRegistry = false;
	/**
	 * Null until set, which reads as no exception type recorded.
	 */
	private ReportExceptionType exceptionType = null;
		
	public boolean isAmbiguousMatch() {
		return ambiguousMatch;
	}
	
	public void setAmbiguousMatch(boolean ambiguousMatch) {
		this.ambiguousMatch = ambiguousMatch;
	}
	
	public ReportExceptionType getExceptionType() {
		return exceptionType;
	}
	
	public void setExceptionType(ReportExceptionType exceptionType) {
		this.exceptionType = exceptionType;
	}
	
	public Registry getResultRegistry() {
		return resultRegistry;
	}
	
	public void setResultRegistry(Registry resultRegistry) {
		this.resultRegistry = resultRegistry;
	}
	
	public boolean isNewRegistry() {
		return newRegistry;
	}
	
	public void setNewRegistry(boolean newRegistry) {
		this.newRegistry = newRegistry;
	}
	
	public boolean isExactMatch() {
		return exactMatch;
	}
	
	public void setExactMatch(boolean exactMatch) {
		this.exactMatch = exactMatch;
	}
	
	public boolean isExactMatchDifferentEpisode() {
		return exactMatchDifferentEpisode;
	}
	
	public void setExactMatchDifferentEpisode(boolean exactMatchDifferentEpisode)
	{
		this.exactMatchDifferentEpisode = exactMatchDifferentEpisode;
	}
	
	public boolean isExactMatchSameEpisode() {
		return exactMatchSameEpisode;
	}
	
	public void setExactMatchSameEpisode(boolean exactMatchSameEpisode) {
		this.exactMatchSameEpisode = exactMatchSameEpisode;
	}
}
