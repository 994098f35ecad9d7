package com.ibm.webrunner.j2mclb.util;

public class HeapSorter extends Sorter {
  /**
   * The order in which to order
   */
  private int order;

  private Comparator comparator;

  /**
   * Index of the last element still inside the heap. Elements past it are already in their final
   * place.
   */
  private int heapsize;

  private int end;

  /**
   * Make sure the parent is larger than each of its children.
   * This method moves the largest value into the parent.
   * 
   * The subtree root is at position root.
   */
  private void heapify(Object[] objectsArray, int[] indexArray, int root) {
    int left = 2 * root + 1;
    int right = 2 * root + 2;
    int largest = root;

    int sortDirector= 1;

    // A left child beyond heapsize belongs to the sorted tail and must not be compared.
    if (left <= heapsize) {
      sortDirector= comparator.compare(objectsArray[root], objectsArray[left]);
      // For descending order the comparison is inverted, so the heap keeps the smallest value at
      // the root.
      if (order == Sorter.DESCENDING)
        sortDirector= sortDirector * -1;
      if (sortDirector < 0)
        largest = left;
    }
    if (right <= heapsize) {
      sortDirector= comparator.compare(objectsArray[largest],
          objectsArray[right]);
      if (order == Sorter.DESCENDING)
        sortDirector= sortDirector * -1;
      if (sortDirector < 0)
        largest = right;
    }

    if (largest != root) {
      // there needs to be a swap of objectsArray and indexes
      // put the largest in our parents place
      Object tempObject = objectsArray[root];
      objectsArray[root] = objectsArray[largest];
      objectsArray[largest] = tempObject;
      // do the same for the indexes
      int tempInt = indexArray[root];
      indexArray[root] = indexArray[largest];
      indexArray[largest] = tempInt;
      // Sift down only the subtree whose root changed.
      heapify(objectsArray, indexArray, largest);
    }
  }

  /**
   * Among the heap entries equal to the root, this finds the one with the highest original index.
   * Placing it last keeps equal elements in their original order, for example two equal values
   * from original positions 2 and 5 end with 5 after 2. It compares with equals, not with the
   * comparator.
   */
  private int lastlargest(int index, int truelarge, Object[] objectsArray,
      int[] indexArray) {
    // among the entries equal to the root, find the one
    // with the highest original index
    if (index > end) {
      return truelarge;
    }
    // if the objectsArray do not equal we have
    // reached the end of the largest clump

    if (objectsArray[0] == null ? objectsArray[index] != null
        : ! (objectsArray[0].equals(objectsArray[index])))
      return truelarge;
    int left = 2 * index + 1;
    int right = 2 * index + 2;
    int largest = index;
    int l = lastlargest(left, largest, objectsArray, indexArray);
    int r = lastlargest(right, largest, objectsArray, indexArray);
    if (indexArray[l] > indexArray[largest])
      largest = l;
    if (indexArray[r] > indexArray[largest])
      largest = r;
    return largest;
  }

  public int[] sort(Object[] objectsArray) {
    int[] indexArray = new int[objectsArray.length];

    // create the array of integers
    // 0 based index
    for (int i = 0; i < objectsArray.length; i++) {
      indexArray[i] = i;
    }

    comparator = getComparator();
    order = getSortOrder();
    // build the initial heap, objectsArray[0] is the root

    heapsize = objectsArray.length - 1;
    for (int i = objectsArray.length / 2 - 1; i >= 0; i--)
      heapify(objectsArray, indexArray, i);

    // repeatedly move the largest to the end
    end = objectsArray.length - 1;
    while (end > 0) {
      // This may pick a non-root node. After the swap, heapify starts at that node rather than at
      // the root.
      int last = lastlargest(0, 0, objectsArray, indexArray);
      // now we swap values
      Object tempObject = objectsArray[end];
      objectsArray[end] = objectsArray[last];
      objectsArray[last] = tempObject;
      // this also swap the index array
      int tempInt = indexArray[end];
      indexArray[end] = indexArray[last];
      indexArray[last] = tempInt;
      heapsize--;

      // Heapify only fixes downward from last. If a smaller end value is swapped into a non-root
      // node, its ancestors are not rechecked.
      heapify(objectsArray, indexArray, last);

      end--;
    }

    return indexArray;
  }
}
