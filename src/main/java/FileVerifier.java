/*
 * Runs a decoded external command, then checks that a decoded path exists, is writable and, if it
 * is a directory, is empty, throwing IllegalArgumentException at the first check that fails. An
 * IOException from starting the command is rethrown as UncheckedIOException.
 */
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FileVerifier {
	public static void main(String[] args) {
		FileVerifier checker = new FileVerifier();
		checker.verify();
	} // main()
	
	public void verify() {
		try {
			System.out.println(Dialogs.decode(""));
			String command[] = { Dialogs.decode(""),
				Dialogs.decode(""),
				Dialogs.decode(""),
				Dialogs.decode("")	};
			// exec does not wait for the command, so the one-second pause is the only delay before
			// the checks; interruptions are ignored.
			Runtime.getRuntime().exec(command);
			System.out.println(Dialogs.decode(""));
			String fileName = Dialogs.decode("");
			File file = new File(fileName);
			System.out.println(Dialogs.decode(""));
			try {
				Thread.sleep(1000);
			}
			catch (InterruptedException e) {}
			if (!file.exists()){
				System.out.println(Dialogs.decode(""));
					throw new IllegalArgumentException(Dialogs.decode("") + fileName);
			}
			if (!file.canWrite()) {
				throw new IllegalArgumentException(Dialogs.decode("") + fileName);
			}
			System.out.println(Dialogs.decode(""));
			if (file.isDirectory() && file.list().length > 0)
				throw new IllegalArgumentException(Dialogs.decode("") + fileName);
			try {
				Thread.sleep(1000);
			}
			catch (InterruptedException e) {}
		}
		catch (IOException e) { throw new UncheckedIOException(e); }
	} // verify()
} // class
