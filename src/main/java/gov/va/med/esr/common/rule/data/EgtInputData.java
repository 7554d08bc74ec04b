package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.ee.EGTSetting;

/**
 * BaseData for EGT related rules
 *
 */
public class EgtInputData extends BaseData {
	private static final long serialVersionUID = 1685553029916648481L;
	
	/**
	 * Public default constructor.
	 */
	public EgtInputData() {}
	
	/**
	 * Public constructor. 
	 * 
	 * @param incoming for EGTSetting
	 * @param result for EGTSetting
	 */
	public EgtInputData(EGTSetting incoming, EGTSetting result) {
		super(incoming, result);
	}
	
	/**
	 * Get incoming EGTSetting object
	 * @return Incoming EGTSetting 
	 */
	public EGTSetting getIncomingEGTSetting() {
		// The cast holds only if incoming data is an EGTSetting. A null result casts to null, as
		// with the default constructor.
		return (EGTSetting)getIncomingData();
	}

	/**
	 * Get result EGTSetting object
	 * @return result EGTSetting 
	 */
	public EGTSetting getResultEGTSetting() {
		return (EGTSetting)getResultData();
	}
}
