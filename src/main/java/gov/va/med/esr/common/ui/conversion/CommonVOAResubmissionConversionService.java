/*
 * Fills a VOASearchResultBean from one positional Object[] row, casting each slot to its expected
 * type and turning coded values into display text. convertBean checks the argument types and hands
 * off to the static convert. convert uses FormatSSN for the SSN and the class constants to map
 * gender codes, form type ids and error messages. Any failure inside convert surfaces as a
 * ConversionServiceException.
 */
package gov.va.med.esr.common.ui.conversion;

import gov.va.med.esr.common.model.lookup.Gender;
import gov.va.med.esr.service.VOASearchResultBean;
import gov.va.med.fw.conversion.ConversionServiceException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonVOAResubmissionConversionService extends CommonConversionServiceImpl implements Serializable {

	private static final long serialVersionUID = 3974958152565946756L;
	
	private CommonVOAResubmissionConversionService voaConversionService;
	
	//consts
	public static final String PENDING_IDENTITY_TRAITS = "Pending Identity Traits Update";
	public static final String PERSON_NOT_FOUND = "Person not found";
	public static final String PROXY_PF_FAILED = "Proxy PF Add Failed";
	public static final String PCE = "Pending Catastrophic Edit (PCE)";
	public static final String PERSON_INFO_NOT_ACCEPTED = "Person Info Not Accepted";
	public static final String CHECK_PERSON_INFO = "person on the VOA submitted form was not accepted";
	public static final String CHECK_PROXY_PF = "VOA Workflow Case has been created";
	
//form types
	public static final String TXT_1010EZ = "1010EZ";
	public static final String TXT_1010EZR = "1010EZR";
	public static final String TXT_1010HS = "1010HS";
	public static final String TXT_1010SH = "1010SH";
	public static final String TXT_1010CG = "1010CG";
	public static final String TXT_21526EZ = "21526EZ";
	
	
	public static final BigDecimal ID_1010EZ = new BigDecimal(1);
	public static final BigDecimal ID_1010EZR = new BigDecimal(2);
	public static final BigDecimal ID_1010HS = new BigDecimal(3);
	public static final BigDecimal ID_1010SH = new BigDecimal(4);
	public static final BigDecimal ID_1010CG = new BigDecimal(5);
	public static final BigDecimal ID_21526EZ = new BigDecimal(6);
	
	//for gender
	public static final BigDecimal CODE_FEMALE = new BigDecimal(1009252);
	public static final BigDecimal CODE_MALE = new BigDecimal(1009253);
	public static final String FEMALE = "Female";
	public static final String MALE = "Male";
	
	private String applicationId = null;
	private BigDecimal  personId = null;
	private String  lastName = null;
	private String  firstName = null;
	private String  dateOfBirth = null;
	private String ssn = null;
	private Date responseTimeStamp = null;
	private String errorText = null;
	private String fullQualifiedId = null;
	private Date receiveTimeStamp = null;
	private String formType = null;
	private Gender gender = null;
	
	
	protected void convertBean(Object source, Object target) throws ConversionServiceException {
		
		// Only an Object[] source paired with a VOASearchResultBean target is converted; every
		// other pairing fails with a message naming both runtime classes.
		if (source instanceof Object[] && target instanceof VOASearchResultBean) {
            convert((Object[])source, (VOASearchResultBean)target);
        }
        else {
            throw new ConversionServiceException("Type mismatch: Can't convert from " + 
            		source.getClass().getName() + " to " + target.getClass().getName());
        }
	}
	/**
	 * Expects the row as: 0 application id (BigDecimal), 1 fully qualified id (String), 2 last
	 * name, 3 first name, 4 SSN, 5 date of birth (Date), 6 gender code (BigDecimal), 7 received
	 * date (Date), 8 form type id (BigDecimal), 9 error text (String). The passed bean is filled
	 * in place and also returned.
	 */
	public static VOASearchResultBean convert(Object[] objArray, VOASearchResultBean voaBean) throws ConversionServiceException{
		VOASearchResultBean bean = voaBean;
		try{
					
			
			  //application Id
			  bean.setApplicationId((BigDecimal)objArray[0]);
			  
			  // Only a non-null value is copied, so a null here leaves whatever the bean already
			  // held.
			  if(objArray[1] != null){
				  bean.setFullQualifiedId((String)objArray[1]);
			  }
			  //last Name
			  bean.setLastName((String)objArray[2]);
			  
			  //First Name
			  bean.setFirstName((String)objArray[3]);
			  
			  //ssn
			  bean.setSsn(FormatSSN((String)objArray[4]));
			  //date of birth
			  bean.setDob((Date)objArray[5]);
			  
			  //Gender
			  int genderRes = CODE_FEMALE.compareTo((BigDecimal)objArray[6]);
			  // compareTo ignores scale, so a code read back as 1009252.00 still matches
			  // CODE_FEMALE where equals would not. A code matching neither constant leaves the
			  // bean's gender unset, and a null code throws and ends in the wrapped failure below.
			  if(genderRes == 0){
				  bean.setGender(FEMALE);
			  } else {
				  genderRes = CODE_MALE.compareTo((BigDecimal)objArray[6]);
				  if(genderRes == 0){
					  bean.setGender(MALE);
				  }
			  }
			  
				
			  
			  //Received TimeStamp
			  bean.setReqRecdDate(
					  new SimpleDateFormat("MM/dd/yyyy").format((Date)objArray[7]));
					  
			  //error text -> display error translation
			  String errorValue = (String)objArray[9];
			  // Checks run in a fixed order and the first substring found wins, so a message
			  // containing both the PCE text and "Person not found" shows the pending identity
			  // traits text. A message matching none leaves the error text unset, and a null
			  // message fails the conversion.
			  if(((String)objArray[9]).contains(PCE)){
				  //translation text for errorValue[9]
				  bean.setErrorText(PENDING_IDENTITY_TRAITS);
			  } else if(((String)objArray[9]).contains(PERSON_NOT_FOUND)){
				  bean.setErrorText(PERSON_NOT_FOUND);
			  }
			  else if(((String)objArray[9]).contains(CHECK_PROXY_PF)){
				  bean.setErrorText(PROXY_PF_FAILED);
			  }
			  else if(((String)objArray[9]).contains(CHECK_PERSON_INFO)){
				  bean.setErrorText(PERSON_INFO_NOT_ACCEPTED);
			  }
			  
			  
			  //formType
			  						
			  	  int res = ID_1010EZ.compareTo((BigDecimal)objArray[8]);
				  // Each form type id sets both its numeric constant and its display label; for
				  // example an id of 2 sets ID_1010EZR and "1010EZR". An id outside 1 to 6 sets
				  // neither.
				  if(res == 0){
				  bean.setFormTypeValue(TXT_1010EZ);
				  bean.setFormType(ID_1010EZ);
			  } else if(ID_21526EZ.compareTo((BigDecimal)objArray[8]) == 0){
				  bean.setFormTypeValue(TXT_21526EZ);
				  bean.setFormType(ID_21526EZ);
				  
			  } else{
				  res = ID_1010EZR.compareTo((BigDecimal)objArray[8]);
				  if(res == 0){
					  bean.setFormTypeValue(TXT_1010EZR);
					  bean.setFormType(ID_1010EZR);
				  } else {
					  res = ID_1010HS.compareTo((BigDecimal)objArray[8]);
					  if(res == 0){
						  bean.setFormTypeValue(TXT_1010HS);
						  bean.setFormType(ID_1010HS);
					  }
					  else {
						  res = ID_1010SH.compareTo((BigDecimal)objArray[8]);
						  if(res == 0){
							  bean.setFormTypeValue(TXT_1010SH);
							  bean.setFormType(ID_1010SH);
						  }
						  else {
							  res = ID_1010CG.compareTo((BigDecimal)objArray[8]);
							  if(res == 0){
								  bean.setFormTypeValue(TXT_1010CG);
								  bean.setFormType(ID_1010CG);
							  }
						  }
					  }
						  
				  }
			  }
			  
					  
			return voaBean;
		}
		catch(Exception ex){
			// Cast errors, a too-short array and nulls in dereferenced slots all land here,
			// wrapped with the original cause.
			throw new ConversionServiceException("Conversion Failed",ex);
		}

		
	}
	
	public CommonVOAResubmissionConversionService getVOAResubmissionConversionService()
	  {
	    return voaConversionService;
	  }
	  
	  public void setVOAResubmissionConversionService(CommonVOAResubmissionConversionService voaConversionService)
	  {
	    this.voaConversionService = voaConversionService;
	  }
	  
	  /**
	   * Adds hyphens only to a nine-character value that has no dash, so 123456789 becomes
	   * 123-45-6789. Null, other lengths and already hyphenated values come back unchanged.
	   */
	  protected static String FormatSSN(String ssn){
		    if( ssn != null && ssn.length() == 9
		        && ssn.indexOf("-") == -1 ){
		      StringBuffer hypenSsn = new StringBuffer();
		      hypenSsn.append(ssn.substring(0,3));
		      hypenSsn.append("-");
		      hypenSsn.append(ssn.substring(3,5));
		      hypenSsn.append("-");
		      hypenSsn.append(ssn.substring(5));
		      return hypenSsn.toString();
		    }
		    return ssn;
		  }
}
