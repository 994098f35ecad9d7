/*
 * Stores a growable list of primitive ints: fData is the storage, only its first fCount slots are
 * live, and growth happens in whole multiples of fIncrement. Most methods lock on the instance,
 * but elementAt, size, isEmpty and clone read the fields without taking the lock. Removal only
 * lowers fCount or shifts later elements down; capacity shrinks only through trimToSize or a
 * shrinking setSize. Enumeration works on a private copy, so later changes don't reach it.
 */
package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;
import java.util.Enumeration;

public class IntegerVector implements Cloneable, Serializable {
    public static final int DEFAULT_CAPACITY = 100;
    public static final int DEFAULT_INCREMENT = 50;
    private int[] fData;
    private int fCount = 0;
    /**
     * Growth step; ensureCapacity divides by it.
     */
    private int fIncrement;

    public IntegerVector() {
        this(DEFAULT_CAPACITY, DEFAULT_INCREMENT);
    }

    public IntegerVector(int capacity) {
        this(capacity, DEFAULT_INCREMENT);
    }

    /**
     * Capacity is the initial array length; the count starts at zero.
     */
    public IntegerVector(int capacity, int increment) {
        fIncrement = increment;
        fData = new int[capacity];
    }

    public IntegerVector(IntegerVector another) {
        fCount = another.fCount;
        fIncrement = another.fIncrement;
        // Copies the whole backing array, including slots past fCount, so the copy keeps the same
        // capacity.
        fData = new int[another.fData.length];
        System.arraycopy(another.fData, 0, fData, 0, fData.length);
    }

    public synchronized void addElement(int element) {
        ensureCapacity(fCount + 1);
        fData[fCount++] = element;
    }

    public synchronized int capacity() {
        return fData.length;
    }

    /**
     * Builds a new instance through the copy constructor, so the clone's array is independent of
     * this one.
     */
    public Object clone() {
        return new IntegerVector(this);
    }

    public synchronized boolean contains(int element) {
        for (int i = 0; i < fCount; i++) {
            if (fData[i] == element)
                return true;
        }
        return false;
    }

    /**
     * Copies at most data.length elements, so a shorter array receives only the first elements.
     */
    public synchronized void copyInto(int[] data) {
        int count;
        if (data == null) {
            count = 0;
        } else {
            if (data.length < fCount) {
                count = data.length;
            } else {
                count = fCount;
            }
        }
        System.arraycopy(fData, 0, data, 0, count);
    }

    public int elementAt(int index) {
        // Indexes past the count are rejected even when they fall within capacity; a negative
        // index fails on the array access and is rethrown with a "< 0" message.
        if (index >= fCount) {
            throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(fCount).toString());
        }
        try {
            return fData[index];
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" < 0").toString());
        }
    }

    /**
     * Enumerates a snapshot of the elements as Integer objects.
     * 
     * @return java.util.Enumeration
     */
    public Enumeration elements() {

        return new Enumeration() {
            private IntegerVector fCopy;
            private int fPlace;
            {
                // The copy is taken when elements() is called, so additions or removals afterwards
                // don't change what the enumeration yields.
                fCopy = new IntegerVector(IntegerVector.this);
                fPlace = 0;
            }
            public Object nextElement() {
                // Each int is boxed as a new Integer; calling past the end throws
                // ArrayIndexOutOfBoundsException from elementAt.
                return new Integer(fCopy.elementAt(fPlace++));
            }
            public boolean hasMoreElements() {
                if (fPlace < fCopy.size()) {
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    /**
     * Grows the storage in whole multiples of the increment.
     * 
     * @param minCapacity int
     */
    public synchronized void ensureCapacity(int minCapacity) {
        if (fData.length < minCapacity) {
            // Example: capacity 100, increment 50 and minCapacity 101 give 1/50+1 = 1 step and
            // length 150; minCapacity 251 gives 151/50+1 = 4 steps and length 300.
            int increase = (minCapacity - fData.length) / fIncrement + 1;
            int[] temp = new int[fData.length + increase * fIncrement];
            // Only the live fCount elements are carried over.
            System.arraycopy(fData, 0, temp, 0, fCount);
            fData = temp;
        }
    }

    /**
     * Returns the first element, or -1 if empty.
     * 
     * @return int
     */
    public synchronized int firstElement() {
        // A stored -1 returns the same value, so check isEmpty to tell the two cases apart.
        if (fCount > 0)
            return fData[0];
        else
            return -1;
    }

    public int indexOf(int element) {
        return indexOf(element, 0);
    }

    public synchronized int indexOf(int element, int index) {
        for (int i = index; i < fCount; i++) {
            if (fData[i] == element)
                return i;
        }
        return -1;
    }

    public synchronized void insertElementAt(int element, int index) {
        ensureCapacity(fCount + 1);
        // Elements from index onward are copied out and back one slot later; for example count 3
        // and index 1 move 2 elements into slots 2 and 3.
        int move = fCount - index;
        int[] temp = new int[move];
        System.arraycopy(fData, index, temp, 0, move); //copy old values
        System.arraycopy(temp, 0, fData, index + 1, move); //paste one slot further on
        fData[index] = element;
        fCount++;
    }

    public boolean isEmpty() {
        if (fCount == 0)
            return true;
        else
            return false;
    }

    /**
     * Returns the last element, or -1 if empty.
     * 
     * @return int
     */
    public synchronized int lastElement() {
        if (fCount > 0)
            return fData[fCount - 1];
        else
            return -1;
    }

    public int lastIndexOf(int element) {
        // A lower bound of 0 means the whole vector is searched from the end.
        return lastIndexOf(element, 0);
    }

    /**
     * Searches backwards from the end down to index.
     * 
     * @return int
     * @param element int
     * @param index int
     */
    public synchronized int lastIndexOf(int element, int index) {
        for (int i = fCount - 1; i >= index; i--) {
            if (fData[i] == element)
                return i;
        }
        return -1;
    }

    public synchronized void removeAllElements() {
        // Only resets the count; the array keeps its length and old values.
        fCount = 0;
    }

    public synchronized void removeElement(int element) {
        int index = indexOf(element);
        if (index == -1)
            return;
        removeElementAt(index);
    }

    public synchronized void removeElementAt(int index) {
        // Shifts the elements after index down one slot; for example count 5 and index 1 move 3
        // elements.
        int move = fCount - index - 1;
        System.arraycopy(fData, index + 1, fData, index, move);
        --fCount;
    }

    public synchronized void setElementAt(int element, int index) {
        // Out-of-range indexes are ignored silently, unlike elementAt, which throws.
        if (index < 0 || index >= fCount) {
            return;
        }
        fData[index] = element;
    }

    /**
     * Ensures the capacity; shrinks the vector if size is smaller than the count.
     * 
     * @param size int
     */
    public synchronized void setSize(int size) {
        ensureCapacity(size);
        if (size < fCount) {
            fCount = size;
            // After a shrink the array is cut to exactly the new count; a larger size only grows
            // capacity and leaves the count unchanged.
            trimToSize();
        }
    }

    public int size() {
        return fCount;
    }

    public synchronized String toString() {
        StringBuffer result = new StringBuffer(getClass().getName());
        result.append('[');
        result.append(new StringBuffer("count=").append(fCount).toString());
        result.append(new StringBuffer(",capacity=").append(fData.length).toString());
        result.append(new StringBuffer(",increment=").append(fIncrement).toString());
        result.append(",data={");
        // Elements are comma-separated without spaces, for example data={1,2,3}.
        for (int i = 0; i < fCount; i++) {
            result.append(fData[i]);
            if (i != fCount - 1) {
                result.append(',');
            }
        }
        result.append('}');
        result.append(']');

        return result.toString();
    }

    public synchronized void trimToSize() {
        // Capacity becomes exactly fCount, so the next addElement triggers growth.
        int[] temp = new int[fCount];
        System.arraycopy(fData, 0, temp, 0, fCount);
        fData = temp;
    }
}
