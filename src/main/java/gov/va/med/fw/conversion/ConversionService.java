package gov.va.med.fw.conversion;

import java.util.List;

/**
 * Converter contract. The documented order for one source/target pair is preProcessConvert, then
 * convert, then postProcessConvert.
 */
public interface ConversionService {
    
    /**
     * Performs any preparation work that is required to be complete
     * before the convert method is called.
     * 
     * @param sourceObj - the source object
     * @param targetObj - the target object
     * @throws ConversionServiceException
     */
    public void preProcessConvert(Object sourceObj, Object targetObj) 
    throws ConversionServiceException;
    
    /**
     * The convert method actually executes the conversion from one object to the other.
     * This method should always copy all the corresponding properties from one object 
     * to the other. (shallow copy)
     * 
     * @param sourceObj - the source object
     * @param targetObj - the target object
     * @throws ConversionServiceException
     */
    public void convert(Object sourceObj, Object targetObj) 
    throws ConversionServiceException;
    
    /**
     * Unlike the other operations, this declares plain Exception, so callers must handle any
     * checked failure, not just ConversionServiceException.
     */
    public void merge(Object objectToMerge, Object targetObject) throws Exception;
    
    /**
     * Method to convert between two objects.
     * returns the converted object.
     * 
     * @param fromObj
     * @param targetClass
     * @return
     * @throws ConversionServiceException
     */
    public Object convert(Object fromObj, Class targetClass) 
    throws ConversionServiceException;
    

    /**
     * Performs any "fixup" work that needs to be done on the object
     * after the convert method has been called.
     * 
     * @param sourceObj - the source object
     * @param targetObj - the target object
     * @throws ConversionServiceException
     */
    public void postProcessConvert(Object sourceObj, Object targetObj)
    throws ConversionServiceException;
    
    /**
     * The element type of the mapping list is not fixed by this interface.
     */
    public List getMappingFile();

    public void setMappingFile(List mappingFile);
}
