/**
 * Checked exception whose message and string form are fixed decoded texts.
 */
public class LicenseException extends Exception {
	public LicenseException() {
		super(Dialogs.decode(""));
	} // constructor

	public String toString() {
		return Dialogs.decode("");
	}
} // class
