package com.ibm.webrunner.j2mclb.util;

public class SelectionSorter extends Sorter {
  /**
   * Uses the selection sort algorithm to sort.
   */
  public int[] sort(Object[] objectsArray) {

    Comparator comparator = getComparator();
    int tempInt;
    Object tempObject;
    int[] indexArray = new int[objectsArray.length];

    // create the array of integers
    // this keeps track of the original position
    // of each of the objects
    // 0 based index
    for (int i = 0; i < objectsArray.length; i++) {
      indexArray[i] = i;
    }

    //selection sort algorithm  
    for (int p = 0; p < objectsArray.length - 1; ++p) {
      int lowestIndex = p;
      int sortDirector= 1;
      int order= getSortOrder();
      for (int j = p + 1; j < objectsArray.length; ++j) {
        // An element replaces the current lowest only when it is strictly smaller, so the first of
        // several equal elements is kept.
        sortDirector = comparator.compare(objectsArray[j], objectsArray[lowestIndex]);
        if (order == Sorter.DESCENDING)
          sortDirector = sortDirector * -1;
        if (sortDirector < 0)
          lowestIndex = j;
      }

      // Objects and original indexes are swapped together, so indexArray always records where each
      // element came from.
      if (lowestIndex != p) {
        // now we swap values
        tempObject = objectsArray[p];
        objectsArray[p] = objectsArray[lowestIndex];
        objectsArray[lowestIndex] = tempObject;
        // this also swap the index array
        tempInt = indexArray[p];
        indexArray[p] = indexArray[lowestIndex];
        indexArray[lowestIndex] = tempInt;
      }
    }
    return indexArray;
  }
}
