package gov.va.med.soa.utils.enum_;

import java.util.List;

/**
 * Emulates an enumeration class with a description and an id, where the id is
 * stored as an int.
 */
public abstract class IntEnum
{
  // ======================================== Data Fields

  /**
   * The description of the type.
   */
  private String _description;

  /**
   * The id of the type.
   */
  private int _id;

  // ======================================== Constructors

  /**
   * Constructor for a single type.
   *
   * @param aDescription the description of the type
   * @param anID the id of the type
   */
  protected IntEnum(String aDescription, int anID)
  {
    _description = aDescription;
    _id = anID;
  }

  // ======================================== Property Getters

  /**
   * @return Returns the _description.
   */
  public String getDescription()
  {
    return _description;
  }

  /**
   * @return Return the _id.
   */
  public int getId()
  {
    return _id;
  }

  // ======================================== Factory Methods

  /**
   * Gets a type from a list of types for the specific description passed in.
   *
   * @param theTypes
   * the list of types; if null, null is returned.
   *
   * @param aDescription
   * the description for which to retrieve the type.
   *
   * @return the type; null, if not found
   */
  public static IntEnum getTypeForDescription(List theTypes,
      String aDescription)
  {
    // This is a linear scan that returns the first match, so a later entry with the same
    // description is never found. Every element must be an IntEnum, or the cast throws
    // ClassCastException. An element with a null description throws NullPointerException, while a
    // null aDescription simply matches nothing.
    IntEnum rv = null;

    if (theTypes != null)
    {
      int typeCount = theTypes.size();
      for (int i = 0; i < typeCount; ++i)
      {
        if (((IntEnum)theTypes.get(i)).getDescription().equals(aDescription))
        {
          rv = (IntEnum)theTypes.get(i);
          break;
        }
      }
    }
    return rv;
  }

  /**
   * Gets a type from a list of types for the id passed in.
   *
   * @param theTypes
   * the list of types; if null, null is returned.
   *
   * @param anID
   * the id for which to retrieve the type.
   *
   * @return the type; null, if not found
   */
  public static IntEnum getTypeForId(List theTypes, int anID)
  {
    // The same first-match linear scan, by id. With ids 1, 2, 2, asking for 2 returns the second
    // element and never the third.
    IntEnum rv = null;

    if (theTypes != null)
    {
      int typeCount = theTypes.size();
      for (int i = 0; i < typeCount; ++i)
      {
        if (((IntEnum)theTypes.get(i)).getId() == anID)
        {
          rv = (IntEnum)theTypes.get(i);
          break;
        }
      }
    }
    return rv;
  }

  // ======================================== Boilerplate methods

  /**
   * Disallows equality comparisons, this will force use of the IntEnum object
   * references instead.
   */
  final public boolean equals(Object anObject)
  {
    // Equality is identity, so two instances with the same id and description are still unequal,
    // and final keeps subclasses from changing that.
    return super.equals(anObject);
  }

  /**
   * Bases the hashCode on the object reference, consistent with equals.
   */
  final public int hashCode()
  {
    return super.hashCode();
  }

  /**
   * Returns the String value of the type
   * 
   * @return the description of the type instance
   */
  public String toString()
  {
    return _description;
  }
}
