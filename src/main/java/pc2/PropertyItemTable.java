package pc2;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Parent class for all Property tables.
 *
 */

public abstract class PropertyItemTable implements Serializable {

	/**
	 * A hashtable of property item objects.
	 */
    protected Hashtable items = new Hashtable();

	/**
	 * The next ID for a property item in this hashtable.
	 */
    protected long nextID = 1;

	/**
	 * Add a property item object to this hashtable. 
	 *
	 * @param item the item to be added.
	 * @return a property ID if the item is successfully added; null if unsuccessful.
	 */
    public abstract Long addItem(Object item);

	/**
	 * Store an item under its own ID, or under the next ID if it has none.
	 * The next ID always moves past the stored one, so IDs run 1..n.
	 *
	 * @param item the item to be added.
	 * @return the item's ID.
	 */
    protected Long putItem(PropertyItem item) {
        if (item.getID() == null) {
            item.setID(new Long(nextID));
        }
        if (item.getID().longValue() >= nextID) {
            nextID = item.getID().longValue() + 1;
        }
        items.put(item.getID(), item);
        return item.getID();
    }

	/**
	 * Determine if the item is already in the hashtable.
	 *
	 * @param itemID ID of a property item
	 * @return true if the item is in the hashtable; false otherwise.
	 */
    public boolean contains(Long itemID) {
        if (items.containsKey(itemID)) {
            return true;
        } else {
            return false;
        }
    }

	/**
	 * Delete an item that is in the hashtable.
	 *
	 * @param itemID ID of a property item that is already in the hashtable.
	 */
    public void deleteItem(Long itemID) {
        // Deleting an absent ID does nothing. Hashtable throws NullPointerException for a null ID.
        if (items.containsKey(itemID)) {
            items.remove(itemID);
        }
    }

	/**
	 * Get an enumeration of all objects in the items hashtable.
	 *
	 * @return an enumeration of all objects in this hashtable.
	 */
    public Enumeration elements() {
        Enumeration enumeration = items.elements();
        return enumeration;
    }

	/**
	 * Get a property item object.
	 *
	 * @param itemID ID of a property item that is in the hashtable.
	 * @return a property item object that is in the hashtable. If the item is not in the hashtable, return null.
	 */
    public Object getItem(Long itemID) {
        // Absent IDs give null, the same result as a missing entry.
        if (items.containsKey(itemID)) {
            return items.get(itemID);
        } else
            return null;
    }

	/**
	 * Get an enumeration of keys of this hashtable.
	 *
	 * @return an enumeration of all keys.
	 */
    public Enumeration keys() {
        Enumeration enumeration = items.keys();
        return enumeration;
    }

	/**
	 * Get the number of items in the hashtable.
	 *
	 * @return the number of items in the hashtable
	 */
    public int size() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

	/**
	 * Get the objects from the hashtable and sort them by Property ID
	 *
	 * @return a sorted array of property item objects
	 */
    public Object[] sort() {

        // Run IDs are assumed to be 1..nextID-1. Returns null when nothing was ever numbered. An
        // ID with no entry (deleted, say) leaves a null slot. For example, nextID 4 gives three
        // slots for IDs 1, 2 and 3.
        if (nextID == 1) {
            return null;
        } else {
            Object[] sort = new Object[(int) nextID - 1];
            try {
                for (long i = 1; i < nextID; i++) {
                    sort[(int) i - 1] = getItem(new Long(i));
                }
            } catch (Exception e) {
                // On failure the array is still returned, with any later slots left null.
                PC2Log.message("PropertyItemTable.sort()", e);
            }
            return sort;
        }
    }
	
	/**
	 * Update an item. The item is put back only after incrementing 
	 * its revision number.
	 *
	 * @param item the property item to be updated.
	 */
    public void updateItem(PropertyItem item) {
        // An item whose ID is not already present is ignored, and its revision is not bumped.
        if (items.containsKey(item.getID())) {
            item.incrementRevision();
            items.put(item.getID(), item);
        }
    }
}
