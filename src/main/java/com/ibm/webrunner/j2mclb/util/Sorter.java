package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

public abstract class Sorter implements Serializable {
  /**
   * Sort in ascending order
   */
  public static final int ASCENDING= 0;
  /**
   * Sort in descending order
   */
  public static final int DESCENDING= 1;
  /**
   * The default sort order, ascending
   */
  public static final int DEFAULT_ORDER= ASCENDING;
  /**
   * The default comparator
   */
  public static final Comparator DEFAULT_COMPARATOR= new StringComparator();

  //The sort order
  private int fOrder= DEFAULT_ORDER;
  /**
   * All sorters share this one StringComparator instance by default.
   */
  private Comparator fComparator= DEFAULT_COMPARATOR;

  /**
   * Get the comparator to use to compare data items
   * 
   * @return Comparator
   */
  public Comparator getComparator() {
    return fComparator;
  }
  /**
   * Get the sort order
   * 
   * @return int
   */
  public int getSortOrder() {
    return fOrder;
  }

  /**
   * Set the comparator to use to compare data items
   * @param comparator the new comparator
   */
  public Sorter setComparator(Comparator comparator) {
    // Null is not rejected, and a null comparator makes a later sort throw. The sorter is returned
    // so calls can be chained.
    this.fComparator= comparator;
		return this;
  }
  /**
   * Set the sort order; any value other than ASCENDING means DESCENDING.
   */
  public void setSortOrder(int order) {
    // Any value other than ASCENDING is stored as DESCENDING, so fOrder is always one of the two
    // constants.
    if (order == ASCENDING) {
      fOrder= ASCENDING;
    } else {
      fOrder= DESCENDING;
    }
  }
  /**
   * Sorts the array in place and returns, for each new position,
   * the original index of the element now at that position.
   * 
   * @return int[]
   * @param objectsArray java.lang.Object[]
   */
  public abstract int[] sort(Object[] objectsArray);
  /**
   * Returns the class name, the sort order and the comparator.
   * @return java.lang.String
   */
  public String toString() {
    StringBuffer result= new StringBuffer(getClass().getName());
    result.append("[");
    result.append("order=");
    switch (fOrder) {
      case ASCENDING :
        result.append("ASCENDING");
        break;
      case DESCENDING :
        result.append("DESCENDING");
        break;
      default :
        result.append("unknown");
    }
    result.append(new StringBuffer(",comparator=").append(fComparator).toString());
    result.append("]");

    return result.toString();
  }
}
