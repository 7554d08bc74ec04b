package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.util.builder.AbstractBuilder;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * A decorator builder for ImpreciseDates.  Its sole purpose
 * is to build ImpreciseDate objects from strings.  The difference between
 * this builder and those in the Fw API is that this one simply truncates
 * the date string when it is invalid and tries again.
 *
 */
public class ImpreciseDateIgnoringInvalidPartsBuilder extends AbstractBuilder
{
   private static final long serialVersionUID = 6185879646723192503L;
   
   private Builder standardBuilder;

   /**
    * @return Returns the standardBuilder.
    */
   public Builder getStandardBuilder() 
   {
      return standardBuilder;
   }
   
   /**
    * @param standardBuilder The standardBuilder to set.
    */
   public void setStandardBuilder(Builder standardBuilder) 
   {
      this.standardBuilder = standardBuilder;
   }
   
   /**
    * Builds an ImpreciseDate using the standardBuilder thereby truncating
    *  invalid parts of this date.
    * 
    * @param value a date value as a formatted string that may be invalid, or null
    * @return an ImpreciseDate object
    */
   public ImpreciseDate build(String value) throws BuilderException
   {
	  // Null returns null without asking the standard builder.
	  if( value == null ) {
		  return null;
	  }
      try {
         return (ImpreciseDate) this.standardBuilder.build(value);
      }
      catch( BuilderException e) {
         // retry with the value cut down to 8, 6 or 4 characters
         if ( value.length() > 8 )
         {
         	return build(value.substring(0, 8));
         }
         else if ( value.length() > 6 )
         {
         	return build(value.substring(0, 6));
         }
         else if ( value.length() > 4 )
         {
         	return build(value.substring(0, 4));
         }	         
         else
         {
         	// Only values of 4 or fewer characters rethrow, using the exception from that shortest
         	// attempt.
         	throw e;
         }   	   
      }
   }
}
