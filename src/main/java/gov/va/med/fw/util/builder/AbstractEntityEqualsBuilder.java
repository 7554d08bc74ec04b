package gov.va.med.fw.util.builder;

import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.model.lookup.ModelPropertiesApplicationType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.OrderedMap;
import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Extends EqualsBuilder such to utilize AbstractEntity matching functionality if it exits
 * on the objects being checked.
 * 
 * Use this builder along with the ToStringBuilder when a better description of why the
 * AbstractEntity objects are not equal is desired. 
 * 
 * 
 * Example use:
 * <code>
 *   AbstractEntityEqualsBuilder builder = new AbstractEntityEqualsBuilder(modelPropertiesApplication);
 *   builder.append(this.id, rhs.getId(), "id").append(appliesTo, rhs.getAppliesTo(), "appliesTo")
 *      .append(createdBy, rhs.getCreatedBy(), "createdBy")
 *      .append(dateCreated, rhs.getDateCreated(), "dateCreated")
 *      .append(lastUpdatedBy, rhs.getLastUpdatedBy(), "lastUpdatedBy")
 *      .append(lastUpdated, rhs.getLastUpdated(), "lastUpdated")
 *      .append(originGroup, rhs.getOriginGroup(), "originGroup");
 * 
 *      if(!builder.isEquals()) {
 *         logger.debug(builder.getNotEqualsProperty());
 *         logger.debug("lhs value = " + builder.getNotEqualsLhs());
 *         logger.debug("rhs value = " + builder.getNotEqualsRhs());
 *      }
 * </code>
 * 
 * When calling the append(invoker, rhs,property) methods ensure to pass the same params to the
 * associated ToStringBuilder equivalent to insure consistency in output.
 * 
 * The order of method invocation matters: only the first field that does not match is
 * reported, as once a mismatch is found no futher processing is executed.
 * 
 *
 */
public class AbstractEntityEqualsBuilder extends EqualsBuilder {

   private String notEqualsProperty = null;
   private String notEqualsLhs = null;
   private String notEqualsRhs = null;

   private String modelPropertiesApplication;

    /**
     * @param modelPropertiesApplication
     */
    public AbstractEntityEqualsBuilder(String modelPropertiesApplication) {
       // Compared by name against the two match types to pick how entities, collections and maps
       // are matched.
       this.modelPropertiesApplication = modelPropertiesApplication;
    }

   /**
    * 
    * Appends OrderedMap objects by comparing the values stored under each key.
    * 
    * If not equals then the property is the key name of the first mismatching value.
    * 
    * @param lhsMap
    * @param rhsMap
    * @return
    */
   public AbstractEntityEqualsBuilder append(OrderedMap lhsMap, OrderedMap rhsMap) {
      // Once any mismatch is recorded every append returns at once, so the first recorded
      // property, lhs and rhs stay as reported. Every append overload starts with this same check.
      if (!this.isEquals()) {
         return this;
      }
      if (lhsMap == rhsMap) {
         return this;
      }
      if ((lhsMap == null || rhsMap == null)) {
         setNotEqualsNullMap(lhsMap,rhsMap);
         return this;
      }
      // Different sizes are reported with the sizes as values, e.g. lhs "3" and rhs "2", and a
      // fixed message in place of a key name.
      if (lhsMap.size() != rhsMap.size()) {
         setNotEqualsDifferentSizedMaps(lhsMap, rhsMap);
         return this;
      }

      Object currentKey = null;
      Object lhsValue = null;
      Object rhsValue = null;
      // Keys are walked in lhs order, so when several values differ only the first key in that
      // order is reported. A key absent from rhs reads as null there and is reported unless the
      // lhs value is also null.
      for(Iterator iterator = lhsMap.keySet().iterator();iterator.hasNext();) {
         currentKey = iterator.next();
         lhsValue = lhsMap.get(currentKey);
         rhsValue = rhsMap.get(currentKey);
         append(lhsValue,rhsValue, String.valueOf(currentKey));
      }
      return this;
   }      
      
   /**
    * Appends Objects by determining if they conform to specific type behavior. E.g. follows
    * AbstractEntity behavior or special handling of Strings, etc. May lead to following an object
    * graph of arbitrary size in recursive behavior so be careful since no max depth is tracked. 
    * 
    * Primitive/primitive wrappers are not handled since the object must be an instance of Object.
    * Therefore if an object of one of these types is passed, the caller must do 
    * so by wrapping in the associated primitive wrapper class, e.g. int -> Integer, etc.
    * 
    * @param lhs
    * @param rhs
    * @param propertyName
    * @return
    * 
    * @see EqualsBuilder.append(Obejct lhs, Obejct rhs)
    */
   public AbstractEntityEqualsBuilder append(Object lhs, Object rhs, String propertyName) {
      if (!this.isEquals()) {
         return this;
      }
      if (lhs == rhs) {
         return this;
      }
      // A single null side is a mismatch; both null was already accepted by the identity check
      // above.
      if (lhs == null || rhs == null) {
         setNotEquals(lhs, rhs, propertyName);
         return this;
      }
      Class lhsClass = lhs.getClass();
      // Non-arrays are dispatched on the lhs type only. rhs is cast to the same kind without a
      // check, so a Collection, Map or Date on the left paired with another type on the right
      // throws ClassCastException.
      if (!lhsClass.isArray()) {
         
         if(Collection.class.isAssignableFrom(lhsClass)) {
            Collection lhsCollection = (Collection)lhs;
            Collection rhsCollection = (Collection)rhs;
            processCollection(lhsCollection,rhsCollection, propertyName);
         }
         else if(Map.class.isAssignableFrom(lhsClass)) {
            Map lhsMap = (Map)lhs;
            Map rhsMap = (Map)rhs;
            processMap(lhsMap, rhsMap, propertyName);
         }
         else {
            boolean isEqual = false;
            if(AbstractEntity.class.isAssignableFrom(lhsClass)) {
               AbstractEntity lhsEntity = (AbstractEntity)lhs;
               // The mode string selects the comparison; null or any name other than the two match
               // types falls back to plain equals. The same rule applies to collections below.
               if (ModelPropertiesApplicationType.MATCH_DOMAIN_CONCEPT.getName().equals(modelPropertiesApplication)) {
                  isEqual = lhsEntity.matchesDomainConcept(rhs);
               }
               else if(ModelPropertiesApplicationType.MATCH_DOMAIN_VALUES.getName().equals(modelPropertiesApplication)) {
                  isEqual = lhsEntity.matchesDomainValues(rhs);
               }
               else {
                  //default EQUALS
                  isEqual = lhsEntity.equals(rhs);
               }
            }
            else if(Date.class.isAssignableFrom(lhsClass)) {
               Date lhsDate = (Date)lhs;
               Date rhsDate = (Date)rhs;
               
               // Compares milliseconds only, so the result does not depend on which side is a Date
               // subclass such as java.sql.Timestamp, whose own equals is not symmetric with Date.
               isEqual = (lhsDate.getTime() == rhsDate.getTime()) ? true : false;
            }
            else {
               isEqual = lhs.equals(rhs);
            }
            if(!isEqual) {
               setNotEquals(lhs, rhs, propertyName);
            }
         }
      }
      else if (lhs.getClass() != rhs.getClass()) {
         // Here when we compare different dimensions, for example: a boolean[][] to
         // a
         // boolean[]
         setNotEquals(lhs, rhs, propertyName);
         
      }
        // 'Switch' on type of array, to dispatch to the correct handler
        // This handles multi dimensional arrays of the same depth
      else if (lhs instanceof long[]) {
         append((long[]) lhs, (long[]) rhs, propertyName);
      }
      else if (lhs instanceof int[]) {
          append((int[]) lhs, (int[]) rhs, propertyName);
      }
      else if (lhs instanceof short[]) {
          append((short[]) lhs, (short[]) rhs, propertyName);
      }
      else if (lhs instanceof char[]) {
          append((char[]) lhs, (char[]) rhs, propertyName);
      }
      else if (lhs instanceof byte[]) {
          append((byte[]) lhs, (byte[]) rhs, propertyName);
      }
      else if (lhs instanceof double[]) {
          append((double[]) lhs, (double[]) rhs, propertyName);
      }
      else if (lhs instanceof float[]) {
          append((float[]) lhs, (float[]) rhs, propertyName);
      }
      else if (lhs instanceof boolean[]) {
          append((boolean[]) lhs, (boolean[]) rhs, propertyName);
      }
      else {
         // Object arrays, nested ones included, are compared as lists through the same
         // mode-dependent check as Collection values.
         Collection lhsCollection = Arrays.asList((Object[])lhs);
         Collection rhsCollection = Arrays.asList((Object[])rhs);      
         processCollection(lhsCollection,rhsCollection, propertyName);         
      }

      return this;
   }

   protected void processCollection(Collection lhsCollection, Collection rhsCollection, String propertyName) {
      // A mismatch reports the whole collection under propertyName, so the values show only as
      // class names, not the differing element.
      boolean isEqual = false;
      if (ModelPropertiesApplicationType.MATCH_DOMAIN_CONCEPT.getName().equals(modelPropertiesApplication)) {
         isEqual = AbstractEntity.matchesDomainConcept(lhsCollection,rhsCollection);
      }
      else if(ModelPropertiesApplicationType.MATCH_DOMAIN_VALUES.getName().equals(modelPropertiesApplication)) {
         isEqual = AbstractEntity.matchesDomainValues(lhsCollection,rhsCollection);
      }
      else {
         isEqual = AbstractEntity.equals(lhsCollection,rhsCollection);
      }
      if(!isEqual) {
         setNotEquals(lhsCollection, rhsCollection, propertyName);
      }      
   }
   
   protected void processMap(Map lhsMap, Map rhsMap, String propertyName) {
      // A mismatch reports only the two map class names under propertyName.
      boolean isEqual = AbstractEntity.isModelPropertiesEqual(lhsMap, rhsMap, modelPropertiesApplication);
      if(!isEqual) {
         setNotEquals(lhsMap, rhsMap, propertyName);
      }
   }


   /**
    * Compares the arrays element by element.
    * 
    * @param lhs
    * @param rhs
    * @param propertyName
    * @return
    */
   public AbstractEntityEqualsBuilder append(long[] lhs, long[] rhs, String propertyName) {
       if (!this.isEquals()) {
           return this;
       }
       if (lhs == rhs) {
           return this;
       }
       if ((lhs == null || rhs == null)) {
           setNotEquals(lhs, rhs, propertyName);
           return this;
       }
       
       // A length mismatch reports the two lengths, e.g. "3" and "4", under a fixed message
       // instead of propertyName. The other primitive array overloads follow the same steps.
       if (lhs.length != rhs.length) {
           setNotEqualsDifferentSizedArrays(lhs.length, rhs.length);
           return this;
       }
       // The loop stops at the first differing element; it is reported under the array's
       // propertyName with no index.
       for (int i = 0; i < lhs.length && isEquals(); ++i) {
           append(lhs[i], rhs[i], propertyName);
       }
       return this;
   }

   public AbstractEntityEqualsBuilder append(int[] lhs, int[] rhs, String propertyName) {
       if (!this.isEquals()) {
           return this;
       }
       if (lhs == rhs) {
           return this;
       }
       if ((lhs == null || rhs == null)) {
           setNotEquals(lhs, rhs, propertyName);
           return this;
       }
       
       if (lhs.length != rhs.length) {
           setNotEqualsDifferentSizedArrays(lhs.length, rhs.length);
           return this;
       }
       for (int i = 0; i < lhs.length && isEquals(); ++i) {
           append(lhs[i], rhs[i], propertyName);
       }
       return this;
   }

   public AbstractEntityEqualsBuilder append(short[] lhs, short[] rhs, String propertyName) {
       if (!this.isEquals()) {
           return this;
       }
       if (lhs == rhs) {
           return this;
       }
       if ((lhs == null || rhs == null)) {
           setNotEquals(lhs, rhs, propertyName);
           return this;
       }
       
       if (lhs.length != rhs.length) {
           setNotEqualsDifferentSizedArrays(lhs.length, rhs.length);
           return this;
       }
       for (int i = 0; i < lhs.length && isEquals(); ++i) {
           append(lhs[i], rhs[i], propertyName);
       }
       return this;
   }

   public AbstractEntityEqualsBuilder append(char[] lhs, char[] rhs, String propertyName) {
       if (!this.isEquals()) {
           return this;
       }
       if (lhs == rhs) {
           return this;
       }
       if ((lhs == null || rhs == null)) {
           setNotEquals(lhs, rhs, propertyName);
           return this;
       }
       
       if (lhs.length != rhs.length) {
           setNotEqualsDifferentSizedArrays(lhs.length, rhs.length);
           return this;
       }
       for (int i = 0; i < lhs.length && isEquals(); ++i) {
           append(lhs[i], rhs[i], propertyName);
       }
       return this;
   }

   public AbstractEntityEqualsBuilder append(byte[] lhs, byte[] rhs, String propertyName) {
       if (!this.isEquals()) {
           return this;
       }
       if (lhs == rhs) {
           return this;
       }
       if ((lhs == null || rhs == null)) {
           setNotEquals(lhs, rhs, propertyName);
           return this;
       }
       
       if (lhs.length != rhs.length) {
           setNotEqualsDifferentSizedArrays(lhs.length, rhs.length);
           return this;
       }
       for (int i = 0; i < lhs.length && isEquals(); ++i) {
           append(lhs[i], rhs[i], propertyName);
       }
       return this;
   }

   public AbstractEntityEqualsBuilder append(double[] lhs, double[] rhs, String propertyName) {
       if (!this.isEquals()) {
           return this;
       }
       if (lhs == rhs) {
           return this;
       }
       if ((lhs == null || rhs == null)) {
           setNotEquals(lhs, rhs, propertyName);
           return this;
       }
       
       if (lhs.length != rhs.length) {
           setNotEqualsDifferentSizedArrays(lhs.length, rhs.length);
           return this;
       }
       for (int i = 0; i < lhs.length && isEquals(); ++i) {
           append(lhs[i], rhs[i], propertyName);
       }
       return this;
   }

   public AbstractEntityEqualsBuilder append(float[] lhs, float[] rhs, String propertyName) {
       if (!this.isEquals()) {
           return this;
       }
       if (lhs == rhs) {
           return this;
       }
       if ((lhs == null || rhs == null)) {
           setNotEquals(lhs, rhs, propertyName);
           return this;
       }
       
       if (lhs.length != rhs.length) {
           setNotEqualsDifferentSizedArrays(lhs.length, rhs.length);
           return this;
       }
       for (int i = 0; i < lhs.length && isEquals(); ++i) {
           append(lhs[i], rhs[i], propertyName);
       }
       return this;
   }

   public AbstractEntityEqualsBuilder append(boolean[] lhs, boolean[] rhs, String propertyName) {
       if (!this.isEquals()) {
           return this;
       }
       if (lhs == rhs) {
           return this;
       }
       if ((lhs == null || rhs == null)) {
           setNotEquals(lhs, rhs, propertyName);
           return this;
       }
       
       if (lhs.length != rhs.length) {
           setNotEqualsDifferentSizedArrays(lhs.length, rhs.length);
           return this;
       }
       for (int i = 0; i < lhs.length && isEquals(); ++i) {
           append(lhs[i], rhs[i], propertyName);
       }
       return this;
   }
   
   public AbstractEntityEqualsBuilder append(long lhs, long rhs, String propertyName) {
      if (!this.isEquals()) {
         return this;
     }
     // Values are stored as strings, e.g. 5 vs 7 are reported as "5" and "7".
     if (lhs != rhs) {
         setNotEquals(String.valueOf(lhs), String.valueOf(rhs), propertyName);
     }
     return this;
   }

   public AbstractEntityEqualsBuilder append(int lhs, int rhs, String propertyName) {
      if (!this.isEquals()) {
          return this;
      }
      if (lhs != rhs) {
          setNotEquals(String.valueOf(lhs), String.valueOf(rhs), propertyName);
      }
      return this;      
   }

   public AbstractEntityEqualsBuilder append(short lhs, short rhs, String propertyName) {
      if(!this.isEquals()) {
         return this;
      }
      if(lhs != rhs) {
         setNotEquals(String.valueOf(lhs), String.valueOf(rhs), propertyName);
      }
      return this;
   }

   public AbstractEntityEqualsBuilder append(char lhs, char rhs, String propertyName) {
      if(!this.isEquals()) {
         return this;
      }
      if(lhs != rhs) {
         setNotEquals(String.valueOf(lhs), String.valueOf(rhs), propertyName);
      }
      return this;
   }

   
   public AbstractEntityEqualsBuilder append(byte lhs, byte rhs, String propertyName) {
      if(!this.isEquals()) {
         return this;
      }
      if(lhs != rhs) {
         setNotEquals(String.valueOf(lhs), String.valueOf(rhs), propertyName);
      }
      return this;
   }
      
   public AbstractEntityEqualsBuilder append(double lhs, double rhs, String propertyName) {
      if(!this.isEquals()) {
         return this;
      }
      // Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0. The reported
      // values are the bit patterns as longs, e.g. 1.0 shows as "4607182418800017408", not "1.0".
      return append(Double.doubleToLongBits(lhs), Double.doubleToLongBits(rhs), propertyName);
   }

   public AbstractEntityEqualsBuilder append(float lhs, float rhs, String propertyName) {
      if(!this.isEquals()) {
         return this;
      }
      // Same bit-pattern rule for float; 1.0f is reported as "1065353216".
      return append(Float.floatToIntBits(lhs), Float.floatToIntBits(rhs), propertyName);
   }

   public AbstractEntityEqualsBuilder append(boolean lhs, boolean rhs, String propertyName) {
      if(!this.isEquals()) {
         return this;
      }
      if(lhs != rhs) {
         setNotEquals(String.valueOf(lhs), String.valueOf(rhs), propertyName);
      }
      return this;
   }

   public String getModelPropertiesApplication() {
      return modelPropertiesApplication;
   }
   

   protected void setNotEqualsNullMap(Map lhsMap, Map rhsMap) {
      setNotEquals(lhsMap, rhsMap, (lhsMap == null ? "Left hand side Map" : "Right hand side Map is null"));
   }
   
   protected void setNotEqualsDifferentSizedMaps(Map lhsMap, Map rhsMap) {
      setNotEquals(String.valueOf(lhsMap.size()), String.valueOf(rhsMap.size()), "Maps contain different sizes");
   }
   
   protected void setNotEqualsDifferentSizedArrays(int lhsSize, int rhsSize) {
      setNotEquals(String.valueOf(lhsSize), String.valueOf(rhsSize), "Arrays contain different sizes");
   }
   
   protected void setNotEquals(Object lhs, Object rhs, String notEqualsProperty) {
      // Only the first mismatch is stored; later calls leave the recorded property and values
      // untouched.
      if(this.isEquals()) {
         this.setEquals(false);
         setNotEqualsProperty(notEqualsProperty);
         setNotEqualsLhs(getObjectAsString(lhs));
         setNotEqualsRhs(getObjectAsString(rhs));
      }
      
   }
   
   /**
    * Strings and lookup codes are shown as they are. Arrays, collections, maps and entities are
    * shown only by class name, e.g. "java.util.ArrayList", or "[J" for a long[]. Anything else
    * uses toString(). A null value becomes the text "null", which cannot be told apart from a
    * String "null".
    */
   protected String getObjectAsString(Object o) {
      if(o == null)
         return "null";
      Class oClass = o.getClass();
      if(String.class.isAssignableFrom(oClass)) {
         return (String)o;
      }
      else if(AbstractLookup.class.isAssignableFrom(oClass)) {
         return ((AbstractLookup)o).getCode();
      }
      else if(oClass.isArray() || Collection.class.isAssignableFrom(oClass) || Map.class.isAssignableFrom(oClass) ||
              AbstractEntity.class.isAssignableFrom(oClass)) {
         return oClass.getName();
      }
      else {
         return o.toString();
      }
   }
   
   /**
    * @param notEqualsProperty the notEqualsProperty to set
    */
   protected void setNotEqualsProperty(String notEqualsProperty) {
      this.notEqualsProperty = notEqualsProperty;
   }
   /**
    * @return the propertyName
    */
   public String getNotEqualsProperty() {
      return notEqualsProperty;
   }
   /**
    * @return the notEqualsLhs
    */
   public String getNotEqualsLhs() {
      return notEqualsLhs;
   }
   /**
    * @param notEqualsLhs the notEqualsLhs to set
    */
   protected void setNotEqualsLhs(String notEqualsLhs) {
      this.notEqualsLhs = notEqualsLhs;
   }
   /**
    * @return the notEqualsRhs
    */
   public String getNotEqualsRhs() {
      return notEqualsRhs;
   }
   /**
    * @param notEqualsRhs the notEqualsRhs to set
    */
   protected void setNotEqualsRhs(String notEqualsRhs) {
      this.notEqualsRhs = notEqualsRhs;
   }

}
