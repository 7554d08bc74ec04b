package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.ee.CatastrophicDisability;
import gov.va.med.esr.common.model.ee.ClinicalDetermination;
import gov.va.med.esr.common.model.ee.MilitarySexualTrauma;
import gov.va.med.esr.common.model.ee.NoseThroatRadium;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.SimpleRuleDataAware;

/**
 * The Class ClinicalDeterminationInputData for current rules demands
 */
public class ClinicalDeterminationInputData extends SimpleRuleDataAware {

	/**
	 * Extends SimpleRuleDataAware directly rather than BaseData, so it carries none of the
	 * BaseData flags or sending facility. Each of the four clinical types has an incoming and a
	 * pristine slot, all null until set.
	 */
	private static final long serialVersionUID = -4667932034773820738L;
	
	//Catastrophic Disability
	private CatastrophicDisability incomingCatastrophicDisability = null;
	private CatastrophicDisability pristineCatastrophicDisability = null;
	
	//MilitarySexualTrauma
	private MilitarySexualTrauma pristineMilitarySexualTrauma = null;
	private MilitarySexualTrauma incomingMilitarySexualTrauma = null;
	
	//NoseThroatRadium
	private NoseThroatRadium incomingNoseThroatRadium = null;
	private NoseThroatRadium pristineNoseThroatRadium = null;
	
	//ClinicalDetermination
	private ClinicalDetermination incomingClinicalDetermination = null;
	private ClinicalDetermination pristineClinicalDetermination = null;
	
	/**
	 * Instantiates a new clinical determination input data.
	 * 
	 * @param incoming the incoming
	 * @param result the result
	 * @param pristine the pristine
	 */
	public ClinicalDeterminationInputData(Person incoming, Person result, Person pristine) {
		// Only person data is set. All eight clinical fields stay null.
		setIncomingData(incoming);
		setResultData(result);
		setPristineData(pristine);
	}	
	
	/**
	 * Constructs a ClinicalDeterminationInputData object
	 * 
	 * @param incoming the incoming
	 * @param result the result
	 * @param pristine the pristine
	 * @param clinicalDetermination the clinical determination
	 */
	public ClinicalDeterminationInputData(Person incoming, Person result, Person pristine, ClinicalDetermination clinicalDetermination) {
		// Only the incoming clinical determination is filled. The other incoming types and every
		// pristine field stay null.
		setIncomingData(incoming);
		setResultData(result);
		setPristineData(pristine);
		setIncomingClinicalDetermination(clinicalDetermination);
	}	

	/**
	 * Instantiates a new clinical determination input data.
	 * 
	 * @param clinicalDetermination 
	 */
	public ClinicalDeterminationInputData(ClinicalDetermination clinicalDetermination) {
		// This and the next two single-object constructors set no person data. Rules see only the
		// one incoming object, with nulls elsewhere.
		setIncomingClinicalDetermination(clinicalDetermination);		
	}	
	/**
	 * Instantiates a new clinical determination input data.
	 * 
	 * @param catastrophicDisability 
	 */
	public ClinicalDeterminationInputData(CatastrophicDisability catastrophicDisability) {
		setIncomingCatastrophicDisability(catastrophicDisability);		
	}
	/**
	 * Instantiates a new clinical determination input data.
	 * 
	 * @param militarySexualTrauma 
	 */
	public ClinicalDeterminationInputData(MilitarySexualTrauma militarySexualTrauma) {
		setIncomingMilitarySexualTrauma(militarySexualTrauma);		
	}
	/**
	 * Instantiates a new clinical determination input data.
	 * 
	 * @param incomingNoseThroatRadium 
	 * @param pristineNoseThroatRadium 
	 */
	public ClinicalDeterminationInputData(NoseThroatRadium incomingNoseThroatRadium, NoseThroatRadium pristineNoseThroatRadium) {
		// The only constructor that sets a pristine value. Pristine values of the other types are
		// available only through their setters.
		setIncomingNoseThroatRadium(incomingNoseThroatRadium);		
		setPristineNoseThroatRadium(pristineNoseThroatRadium);
	}

	/**
	 * Gets the incoming catastrophic disability.
	 * 
	 * @return the incoming catastrophic disability
	 */
	public CatastrophicDisability getIncomingCatastrophicDisability() {
		return incomingCatastrophicDisability;
	}

	/**
	 * Sets the incoming catastrophic disability.
	 * 
	 * @param incomingCatastrophicDisability the new incoming catastrophic disability
	 */
	public void setIncomingCatastrophicDisability(
			CatastrophicDisability incomingCatastrophicDisability) {
		this.incomingCatastrophicDisability = incomingCatastrophicDisability;
	}	

	/**
	 * Gets the incoming clinical determination.
	 * 
	 * @return the incoming clinical determination
	 */
	public ClinicalDetermination getIncomingClinicalDetermination() {
		return incomingClinicalDetermination;
	}
	
	/**
	 * Sets the incoming clinical determination.
	 * 
	 * @param incomingClinicalDetermination the new incoming clinical determination
	 */
	public void setIncomingClinicalDetermination(
			ClinicalDetermination incomingClinicalDetermination) {
		this.incomingClinicalDetermination = incomingClinicalDetermination;
	}
	
	/**
	 * Gets the incoming military sexual trauma.
	 * 
	 * @return the incoming military sexual trauma
	 */
	public MilitarySexualTrauma getIncomingMilitarySexualTrauma() {
		return incomingMilitarySexualTrauma;
	}

	/**
	 * Sets the incoming military sexual trauma.
	 * 
	 * @param incomingMilitarySexualTrauma the new incoming military sexual trauma
	 */
	public void setIncomingMilitarySexualTrauma(
			MilitarySexualTrauma incomingMilitarySexualTrauma) {
		this.incomingMilitarySexualTrauma = incomingMilitarySexualTrauma;
	}
	
	/**
	 * Gets the incoming nose throat radium.
	 * 
	 * @return the incoming nose throat radium
	 */
	public NoseThroatRadium getIncomingNoseThroatRadium() {
		return incomingNoseThroatRadium;
	}

	/**
	 * Sets the incoming nose throat radium.
	 * 
	 * @param incomingNoseThroatRadium the new incoming nose throat radium
	 */
	public void setIncomingNoseThroatRadium(
			NoseThroatRadium incomingNoseThroatRadium) {
		this.incomingNoseThroatRadium = incomingNoseThroatRadium;
	}
	
	/**
	 * Gets the pristine catastrophic disability.
	 * 
	 * @return the pristine catastrophic disability
	 */
	public CatastrophicDisability getPristineCatastrophicDisability() {
		// Not set by any constructor, so it is null unless a caller set it explicitly.
		return pristineCatastrophicDisability;
	}

	/**
	 * Sets the pristine catastrophic disability.
	 * 
	 * @param pristineCatastrophicDisability the new pristine catastrophic disability
	 */
	public void setPristineCatastrophicDisability(
			CatastrophicDisability pristineCatastrophicDisability) {
		// Must be called before rules read the pristine catastrophic disability, since no
		// constructor fills it.
		this.pristineCatastrophicDisability = pristineCatastrophicDisability;
	}
	
	/**
	 * Gets the pristine clinical determination.
	 * 
	 * @return the pristine clinical determination
	 */
	public ClinicalDetermination getPristineClinicalDetermination() {
		// Not set by any constructor, so it is null unless a caller set it explicitly.
		return pristineClinicalDetermination;
	}

	/**
	 * Sets the pristine clinical determination.
	 * 
	 * @param pristineClinicalDetermination the new pristine clinical determination
	 */
	public void setPristineClinicalDetermination(
			ClinicalDetermination pristineClinicalDetermination) {
		this.pristineClinicalDetermination = pristineClinicalDetermination;
	}
	
	/**
	 * Gets the pristine military sexual trauma.
	 * 
	 * @return the pristine military sexual trauma
	 */
	public MilitarySexualTrauma getPristineMilitarySexualTrauma() {
		// Not set by any constructor, so it is null unless a caller set it explicitly.
		return pristineMilitarySexualTrauma;
	}

	/**
	 * Sets the pristine military sexual trauma.
	 * 
	 * @param pristineMilitarySexualTrauma 
	 */
	public void setPristineMilitarySexualTrauma(
			MilitarySexualTrauma pristineMilitarySexualTrauma) {
		this.pristineMilitarySexualTrauma = pristineMilitarySexualTrauma;
	}
	
	/**
	 * Gets the pristine nose throat radium.
	 * 
	 * @return the pristine nose throat radium
	 */
	public NoseThroatRadium getPristineNoseThroatRadium() {
		return pristineNoseThroatRadium;
	}

	/**
	 * Sets the pristine nose throat radium.
	 * 
	 * @param pristineNoseThroatRadium 
	 */
	public void setPristineNoseThroatRadium(
			NoseThroatRadium pristineNoseThroatRadium) {
		this.pristineNoseThroatRadium = pristineNoseThroatRadium;
	}	
	
}
