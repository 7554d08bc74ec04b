package gov.va.med.fw.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Utilities to help with Collections and collection operations. 
 * 
 */
public class CollectionUtils extends org.apache.commons.collections.CollectionUtils
{

    /**
     * Get an Object reference in the Collection of the specified Class.
     * @param collection the Collection to search
     * @param classType the Class to search for
     * @return
     */
    public static Object getObjectOfClassType(Collection collection, Class classType)
    {
        if(collection != null)
        {
            for(Iterator iterator = collection.iterator(); iterator.hasNext(); )
            {
                Object object = iterator.next();
                // Matches subclasses and implementations as well as the class itself. Elements
                // must not be null, because getClass() is called on each one.
                if(classType.isAssignableFrom(object.getClass()))
                {
                    // First match in the collection's iteration order.
                    return object;
                }
            }
        }
        // Null both for a null collection and for no match.
        return null;
    }

    /**
     * Get a List of Object references in the Collection of the specified Class, or an empty List 
     * if none found or the specified Collection is null.
     * @param collection the Collection to search
     * @param classType the Class to search for
     * @return
     */
    public static List getObjectsOfClassType(Collection collection, Class classType)
    {
        ArrayList list = new ArrayList();
        if(collection != null)
        {
            for(Iterator iterator = collection.iterator(); iterator.hasNext(); )
            {
                Object object = iterator.next();
                if(classType.isAssignableFrom(object.getClass()))
                {
                    list.add(object);
                }
            }
        }
        // Always a new list, empty when there is nothing to return.
        return list;
    }
    
    /**
     * Remove and return the object of the specified Class type in the Collection.
     * @param collection the Collection to remove the object from
     * @param classType the Class to remove
     * @return
     */
    public static Object removeObjectOfClassType(Collection collection, Class classType)
    {
        Object objectToRemove = getObjectOfClassType(collection, classType);
        if(objectToRemove != null)
        {
            // Collection.remove drops one element equal to the match, which in a list is the first
            // equal element.
            collection.remove(objectToRemove);
            return objectToRemove;
        }
        return null;
    }

    /**
     * Remove the objects of the specified Class type in the Collection.
     * @param collection the Collection to remove the object from
     * @param classType the Class to remove
     * @return
     */
    public static List removeObjectsOfClassType(Collection collection, Class classType)
    {
        // Matches are gathered first, so the collection is not modified while it is being
        // iterated.
        List objectsToRemove = getObjectsOfClassType(collection, classType);        
        if(objectsToRemove.size() > 0)
        {
            Object objectToRemove = null;
            for(Iterator iterator = objectsToRemove.iterator(); iterator.hasNext(); )
            {
                objectToRemove = iterator.next(); 
                // One removal per match, so duplicate references are removed as many times as they
                // were found.
                collection.remove(objectToRemove);
            }
        }
        return objectsToRemove;
    }
}
