/*
 * Walks a compiled-classes directory tree, turns each .class path into a class name, loads it, and
 * records Serializable non-interface classes whose serialVersionUID is absent or not both static
 * and final. checkSerialVersionUID starts the walk and shares two lists with the recursive check,
 * which hands each .class file to checkClass. Load failures go to the error list instead. Only
 * non-empty lists are put in the returned map, so an empty map means nothing was found.
 */
package gov.va.med.fw.util;

import gov.va.med.fw.service.AbstractComponent;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Find out which classes have missing final serialVersionUID
 * 
 *
 */
public class CheckSerialVersionUtil extends AbstractComponent {

    /**
     * Both bits must be set, so a field that is static but not final, or final but not static,
     * fails the masked comparison.
     */
    private static final int MASK = Modifier.STATIC | Modifier.FINAL;    

    public static final String MISSING_SER_LIST = "missingSerList";
    public static final String ERROR_LIST = "errorList";

    public static Map checkSerialVersionUID(String clsRootDirectory) throws Exception {
      if ( StringUtils.isEmpty(clsRootDirectory) )
         throw new Exception("Classes root directory is null");
          
      Map retMap = new HashMap();
      List missingSerList = new ArrayList(); 
      List errorList = new ArrayList();
      // strip is the root length plus one so that the separator after the root is also cut from
      // each path.
      check(clsRootDirectory, clsRootDirectory.length() + 1, missingSerList, errorList);
      if ( ! missingSerList.isEmpty() ) 
         retMap.put(MISSING_SER_LIST, missingSerList);
      if ( ! errorList.isEmpty() ) 
         retMap.put(ERROR_LIST, errorList);
          
      return retMap;
    }
    
    public static void check(String clsRootDirectory, int strip, List missingSerList, List errorList) {
        String[] files = (new File(clsRootDirectory)).list();
        // list() gives null when the path is not a readable directory, which ends this branch
        // quietly.
        if ( files == null ) return;
        for (int i=0; i < files.length; i++) {
            String file = clsRootDirectory + File.separatorChar + files[i];
            if (file.endsWith(".class"))
              checkClass(file, strip, missingSerList, errorList);
            else if ((new File(file)).isDirectory())
              check(file, strip, missingSerList, errorList);
        }
    }

    private static void checkClass(String file, int strip, List missingSerList, List errorList) {
        // With root /out, strip is 5; /out/a/B.class loses its first five characters and the six
        // of .class, leaving a/B, then a.B.
        file = file.substring(strip, file.length()-6);
        file = file.replace(File.separatorChar, '.');
         
        try {
            // forName also initializes the class, so a failing static initializer surfaces as a
            // LinkageError below.
            Class c = Class.forName(file);
            if (c.isInterface() || !Serializable.class.isAssignableFrom(c))
               return;
            
            Field f = c.getDeclaredField("serialVersionUID");
            if ((f.getModifiers() & MASK) != MASK) {
                // serialVersionUID is not static final
                missingSerList.add(file); 
            }            
        } catch (ClassNotFoundException ex) {
            // should only happen when running deprived of jars that contain a class
            errorList.add(file);
        } catch (NoClassDefFoundError ex) {
            // unexpected but let's record them as errors with same handling as ClassNotFoundException
            errorList.add(file);    
        } catch (NoSuchFieldException ex) {
            // field serialVersionUID doesn't exist
            missingSerList.add(file);            
        } catch (LinkageError ex) {
            // failed static initializer or unsupported class version; record as error and continue
            errorList.add(file);
        }
    }
 
}
