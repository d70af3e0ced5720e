/*
 * Data holder with public fields and getters; items starts as an empty raw Vector that getItems
 * returns directly, so callers share it, and no code here sets any other field.
 */
import java.util.Vector;

public class ProductInfo {
	public String name;
	public String serial;
	public String address;
	public int count;
	public Vector items = new Vector();
	public String label;
	
	public String getSerial() {
		return serial;
	} // getSerial()

	public String getLabel() {
		return label;
	} // getLabel()
	
	public Vector getItems() {
		return items;
	} // getItems()
	
	public int getCount() {
		return count;
	} // getCount()

	public String getAddress() {
		return address;
	} // getAddress()
} // class
