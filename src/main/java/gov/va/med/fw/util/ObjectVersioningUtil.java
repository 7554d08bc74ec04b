package gov.va.med.fw.util;

import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.trigger.TriggerEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.SerializationException;
import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.core.io.ClassPathResource;

/**
 * Utility classes that provide tracking of particular Java class versions through 
 * serialization.  Assuming that a class has a properly maintained serialVersionUID,
 * then the versions of its data attributes (Java type level support) can be tested and 
 * checked through serialization and deserialization.  This can be useful in tracking 
 * changes and backwards compatibilities, for example when upgrading the third-party 
 * product or to help find out if we have introduced a "breaking change" in the 
 * read and write model.
 *  
 * 
 */
public class ObjectVersioningUtil extends AbstractComponent
{
    private static String FILE_EXTENSION = ".ser";

    private static String FILE_LOCATION_ROOT = "versionedObjects";
    
    /**
     * Resolved against the working directory, for example ./config/test/data/versionedObjects/
     * with '/' as the separator.
     */
    private static String FILE_LOCATION_RELATIVE = "." + SystemUtils.FILE_SEPARATOR + "config" + SystemUtils.FILE_SEPARATOR +
                                                   "test" + SystemUtils.FILE_SEPARATOR + "data" + SystemUtils.FILE_SEPARATOR +
                                                   FILE_LOCATION_ROOT + SystemUtils.FILE_SEPARATOR;
    
        
    /**
     * Find the serialized file for the target Class name, first in the classpath, then relative to the working directory.
     * 
     * @param className the className including optional package
     * @return InputStream from the serialized versioned object
     * @throws IOException if the InputStream cannot be created
     */
    private static InputStream getSerializedFileInputStream(String className) throws IOException
    {
        InputStream inputStream = null;
        // First look in 'classpath'
        ClassPathResource resource = new ClassPathResource(FILE_LOCATION_ROOT + SystemUtils.FILE_SEPARATOR + className + FILE_EXTENSION);
        // A copy on the classpath takes priority over a file under the working directory, so a
        // newly generated file is not read while an older one is on the classpath.
        if(resource.exists())
        {
            inputStream = resource.getInputStream();
        }
        else
        {
            // then look in 'file'
            File file = new File(FILE_LOCATION_RELATIVE + className + FILE_EXTENSION);
            if(file.exists())
            {
                inputStream = new FileInputStream(file);
            }
        }
        // Neither location has the file. deserializeFiles records this as a failure for the class.
        if(inputStream == null)
        {
            throw new IOException("Unable to create an InputStream for Class " + className + " (perhaps the serialized file is not in the path)");
        }
        return inputStream;
    }
       
    
    /**
     * Deserialize all of the files for the target Class[] and throw an Exception with the 
     * Class names that were not successfully deserialized.
     * 
     * @param targetClasses
     */
    public static void deserializeFiles(Class[] targetClasses) throws Exception
    {
        String className = null;
        List failed = new ArrayList();
        // Every class is tried even after a failure, so one run reports all failing classes
        // together.
        for(int i = 0; i < targetClasses.length; i++)
        {
            className = targetClasses[i].getName();
            try
            {
                // The file is found by the target class name. Deserialization fails on a
                // serialVersionUID mismatch or any other incompatible change, and the class is
                // recorded as failed. The stream is closed by SerializationUtils.
                Object object = SerializationUtils.deserialize(getSerializedFileInputStream(className));
                System.out.println("Deserialization passed for: " + object.getClass().getName());
            }
            catch (Exception e)
            {
                failed.add(className);
                System.out.println("Deserialization failed for [" + className +"] with exception: " + e);
            }
        }
        if(!failed.isEmpty())
        {
            // Unchecked, with the names of all failed classes in the message.
            throw new SerializationException("Failed deserialization results: " + failed);
        }
    }
    
    /**
     * Get an instance of each target class, serialize it to a file, and throw
     * an Exception with the classNames that failed during serialization.<br>
     * <br>
     * Note that it does not create serialized files for subclasses or inner classes of the target 
     * class unless they are enumerated explicitly as part of the targetClasses array.<br>
     * <br>
     * The generated instances are labelled with the given label to identify the source, so you might
     * want to consider using a different label for different versions of your code.<br>
     * <br>
     * For example, if you have the object model <code>S</code> and want to evolve it to the object model <code>T</code>,
     * then you may want to generate files based on 'S' and 'T' specific object factory
     * methods.  For this, the label being passed should be set to 'S' or 'T' as appropriate.<br>
     * <br>
     * Please call method with the array of test java classes it needs to auto-generate serialized
     * files for.<br>
     * <br>
     * Sample, typical test client,
     * <code>
     *     // Ensure a serialized file is created for the VistAAvailabilityTrigger and its inner class
     *     Class[] classesToSerialize = new Class[] {VistAAvailabilityTrigger.class,
     *                                               VistAAvailabilityTrigger.Metadata.class
     *                                              };
     *      ObjectVersioningUtil.generateSerializedFiles(classesToSerialize, "R13", this);
     * </code>
     *
     * @param targetClasses
     * @param optionalLabel set as the name of generated TriggerEvent and BeanNameAware instances - can be null or empty.
     * @param objectFactory the test that implements generateXXX methods that return an instance of the target object, to serialize.
     * @throws Exception
     */
    public static void generateSerializedFiles(Class[] targetClasses, String optionalLabel, Object objectFactory) throws Exception
    {
        String className = null;
        List failed = new ArrayList();
        // Files are written only to the working-directory location, never to the classpath;
        // missing parent directories are created.
        File fileLocationRoot = new File(FILE_LOCATION_RELATIVE);
        if(!fileLocationRoot.exists())
        {
            fileLocationRoot.mkdirs();
        }
        Serializable targetObject = null;
        for(int i = 0; i < targetClasses.length; i++)
        {
            className = targetClasses[i].getName();
            try
            {
                // Calls a method named "generate" plus the short class name without dots on the
                // factory, for example generateFoo for Foo and generateFooBar for Foo.Bar. A result
                // that is not Serializable fails the cast and is recorded as a failure.
                targetObject = (Serializable)Reflector.invoke(objectFactory, "generate" + StringUtils.replace(ClassUtils.getShortClassName(targetClasses[i]), ".", ""), null);
                // The label goes into both the trigger name and the bean name, so files from
                // different code versions can be told apart. A null or empty label is passed
                // through as is.
                if(targetObject instanceof TriggerEvent)
                {
                    ((TriggerEvent)targetObject).setName(optionalLabel);
                }
                if(targetObject instanceof BeanNameAware)
                {
                    ((BeanNameAware)targetObject).setBeanName(optionalLabel);
                }
                createSerializedFile(targetObject);
            }
            catch (Exception e)
            {
                // One failure does not stop the rest; all failures are reported together at the
                // end.
                failed.add(className);
                e.printStackTrace();
                System.out.println("Unable to create serialized file for [" + className +"] due to exception: " + e);
            }
        }
        if(!failed.isEmpty())
        {
            throw new SerializationException("Failed serialization results: " + failed);
        }
    }
       
    /**
     * Create a serialized output file for the specified Serializable object.
     * Note this overwrites any existing file for the Object's class.
     * @param object
     */
    private static void createSerializedFile(Serializable object) throws Exception
    {
        // The file is named by the runtime class of the object, not the target class. The factory
        // has to return exactly the target class for deserializeFiles to find the file. An
        // existing file with that name is overwritten.
        FileOutputStream out = new FileOutputStream(FILE_LOCATION_RELATIVE + object.getClass().getName() + FILE_EXTENSION);
        // SerializationUtils closes the output stream after writing.
        SerializationUtils.serialize(object, out);
        System.out.println("Serialized class to file: " + object.getClass().getName());
    }
        
}
