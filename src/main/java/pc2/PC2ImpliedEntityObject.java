package pc2;

/**
 * Holds an id and a flag for a data structure that is implied by entity objects.
 */


public class PC2ImpliedEntityObject {
	
	/**
	 * the ID of this object
	 */
	public int Id;

	/**
	 * Set only by the constructor; this class gives it no other meaning.
	 */
	public boolean IsEvent;
	
	/**
	 * @param Id
	 * @param isEvent
	 */
	public PC2ImpliedEntityObject(int Id, boolean isEvent) {
		super();
		this.Id = Id;
		this.IsEvent = isEvent;
	}
	
	
}
