/*
 * Builds the activation windows and the machine code used to identify this computer.
 * showActivation shows the code from computeMachineCode in a read-only field with Submit, Quit and
 * About buttons. Submit sets the static result to 1 and calls onSubmit, which shows the five-field
 * entry form held in the static frame. When every field is filled, that form writes the fields to
 * a data file and offers an OK button that exits. The statics instance, frame, result, aboutDialog
 * and screenSize are shared by all these paths, and creating a new ActivationFrame replaces frame
 * with a fresh form.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ActivationFrame extends JFrame {
	/**
	 * Entry form built by the constructor; each new ActivationFrame overwrites it, so it holds the
	 * form of the latest instance.
	 */
	public static JFrame frame;
	/**
	 * Created when the class loads, which also builds the first entry form; showActivation
	 * replaces it whenever it is not showing.
	 */
	public static ActivationFrame instance = new ActivationFrame();
	/**
	 * The five form fields are read by the listener attached in onSubmit, and all five must be
	 * non-empty before anything is written.
	 */
	public JTextField nameField = new JTextField(15);
	public JTextField emailField = new JTextField(15);
	public JTextField serialField = new JTextField(15);
	public JTextField macField = new JTextField(15);
	public JTextField keyField = new JTextField(15);
	public JLabel statusLabel;
	public JButton submitButton;
	/**
	 * Shared About dialog; every About click fills its content pane again and shows it, and its
	 * Close button disposes it.
	 */
	public static JDialog aboutDialog = new JDialog();
	/**
	 * Read once when the class loads; in showActivation only the About dialog bounds use it,
	 * because a local variable of the same name shadows it later.
	 */
	public static Dimension screenSize = Toolkit.getDefaultToolkit()
			.getScreenSize();
	/**
	 * Stays 0 until Submit in the activation window sets it to 1; showActivation returns its
	 * current value.
	 */
	public static int result;
	
	/**
	 * Lays out the labels and fields in the static frame, not in this window, in the order name,
	 * email, serial, MAC and key, followed by the submit button and the status label; nothing is
	 * shown until onSubmit.
	 */
	public ActivationFrame() {
		frame = new JFrame();
		frame.setAlwaysOnTop(true);
		submitButton = new JButton(Dialogs.decode(""));
		statusLabel = new JLabel(Dialogs.decode(""));
		frame.getContentPane().setLayout(new FlowLayout());
		frame.getContentPane().add(new JLabel(Dialogs.decode("")));
		frame.getContentPane().add(nameField);
		frame.getContentPane().add(new JLabel(Dialogs.decode("")));
		frame.getContentPane().add(emailField);
		frame.getContentPane().add(new JLabel(Dialogs.decode("")));
		frame.getContentPane().add(serialField);
		frame.getContentPane().add(new JLabel(Dialogs.decode("")));
		frame.getContentPane().add(macField);
		frame.getContentPane().add(new JLabel(Dialogs.decode("")));
		frame.getContentPane().add(keyField);
		// Closing the form disposes it, so a later onSubmit finds it not showing and shows it
		// again.
		frame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		frame.getContentPane().add(submitButton);
		frame.getContentPane().add(statusLabel);
	} // constructor

	/**
	 * Joins digits from a command's output, digits from the host name and the first non-empty
	 * hardware address written as a positive decimal number. Every exception is caught and
	 * printed, and the method then returns whatever macCode held at that point, which is null if
	 * the failure came before it was first set.
	 */
	public static String computeMachineCode() {
		String macCode = null;
		try {
			String processorCommand[] = { Dialogs.decode(""),
							Dialogs.decode(""),
							Dialogs.decode("") };
			// exec does not wait for the process; readLine blocks until the process closes its
			// output.
			Process process = Runtime.getRuntime().exec(processorCommand);
			InputStreamReader isr = new InputStreamReader(process
					.getInputStream());
			BufferedReader reader = new BufferedReader(isr);
			String str = null;
			String output = null;
			while (((str = reader.readLine()) != null)) {
				output += str;
			} // while
			// Keeps the first nine characters of the reversed output, which are its last nine in
			// reverse order; if the output is too short, substring throws and the method returns
			// null.
			macCode = new StringBuffer(output).reverse().substring(0, 9);
			int c;
			String processorID = Dialogs.decode("");
			System.out.println(Dialogs.decode("") + macCode);
			if (macCode != null) {
				for (int idx = 0; idx < macCode.length(); ++idx) {
					// getNumericValue gives 0 to 9 for digits and 10 to 35 for letters, and -1 or
					// -2 for other characters, which are printed and skipped; for example A7
					// appends 107.
					c = Character.getNumericValue(macCode.charAt(idx));
					if ((c == -1) || (c == -2)) {
						System.out.println(Dialogs.decode("") + c);
					} else {
						processorID += c;
					} // else
				} // for
			}
			// Host name digits are built the same way: host pc1 gives 25, 12 and 1 and appends
			// 25121.
			String qualifiedName = InetAddress.getLocalHost().getHostName();
			System.out.println(Dialogs.decode("")
					+ qualifiedName);

			String machineID = Dialogs.decode("");
			if (qualifiedName != null) {
				for (int idx = 0; idx < qualifiedName.length(); ++idx) {
					c = Character.getNumericValue(qualifiedName.charAt(idx));
					if ((c == -1) || (c == -2)) {
						System.out.println(Dialogs.decode("")
								+ c);
					} else {
						machineID += (Character.getNumericValue(qualifiedName
								.charAt(idx)));
						System.out
								.println(Dialogs.decode("")
										+ machineID);
					} // else
				}
			}
			// The processor part comes first and the host part second, each starting with its
			// decoded prefix.
			macCode = processorID + machineID;
			System.out.println(Dialogs.decode("")
					+ macCode
					+ Dialogs.decode("!\"#$") + macCode.length());
			// Because of the break, only the first interface with a non-empty hardware address is
			// used; if none has one, nothing is appended.
			for (Enumeration<NetworkInterface> nets = NetworkInterface
					.getNetworkInterfaces(); nets.hasMoreElements();) {

				byte[] macBytes = nets.nextElement().getHardwareAddress();
				if ((macBytes == null) || (macBytes.length == 0))
					continue;
				System.out.println(macBytes.length);
				// The bytes are read as a signed big-endian number, so an address whose first byte
				// is 0x80 or more comes out negative; negating gives the positive value, so bytes
				// FF 01 give -255 and are appended as 255.
				BigInteger num = new BigInteger(macBytes);

				System.out.println(num.toString());
				System.out.println(Dialogs.decode("") + num);
				if (num.signum() == -1) {
					num = num.negate();
					System.out.println(Dialogs.decode("") + num);
				} // if() MAC Address
				macCode += (num.toString());
				break;
			} // for(networkinterfaces
			System.out.println(Dialogs.decode("") + macCode);
			return macCode;
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
		} catch (SocketException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return macCode;
	} // computeMachineCode()

	/**
	 * Builds and shows a fresh activation window unless the current one is showing, then returns
	 * result at once; setVisible does not block, so the returned value reflects only Submit
	 * presses made before this call.
	 */
	public static int showActivation() {

		String temp;
		if (!instance.isShowing()) {
			// Replacing instance also rebuilds the static entry form through the constructor.
			instance = null; // Destroy old instance
			instance = new ActivationFrame();
			temp = computeMachineCode();
			instance.setAlwaysOnTop(true);
			JPanel panel = (JPanel) instance.getContentPane();
			panel.setLayout(new FlowLayout());

			// Read-only white field with all of the machine code selected.
			JTextField field = new JTextField();
			field.setEditable(false);
			field.setText(temp);
			field.setBackground(Color.white);
			field.setSelectionStart(0);
			field.setSelectionEnd(field.getText().length());
			
			panel.add(new Label(Dialogs.decode("")));
			panel.add(field);

			String str = Dialogs.decode("");

			JLabel statusLabel = new JLabel();
			JButton submitButton = new JButton(Dialogs.decode(""));
			JButton quitButton = new JButton(Dialogs.decode(""));
			
			submitButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						// Set before onSubmit runs, so any later showActivation call returns 1.
						result = 1;
						instance.onSubmit(e);
					} // actionPerformed
				});

			quitButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
						// Quit ends the whole application.
						System.exit(0);
					} // actionPerformed
				});

			// Places the dialog against the right edge of the screen, 400 pixels wide and 100
			// pixels shorter than the screen.
			aboutDialog.setBounds(screenSize.width - 400, 0, 400,
					screenSize.height - 100);
			
			JButton aboutButton = new JButton(Dialogs.decode(""));
			statusLabel.setText(str);
			panel.add(statusLabel);
			panel.add(submitButton);
			panel.add(quitButton);
			panel.add(aboutButton);

			aboutButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JEditorPane editor = new JEditorPane();
					editor.setEditable(false);
					String aboutPage = Dialogs.decode("");
					// The page is looked up relative to the MainFrmae class; a failed load only
					// prints an error, and the dialog still opens.
					URL url = MainFrmae.class.getResource(aboutPage);
					try {
						editor.setPage(url);
					} catch (IOException ex) {
						System.err.println(Dialogs.decode("")
								+ url);
					} // catch
					JButton button = new JButton(Dialogs.decode(""));
					JScrollPane scrollPane = new JScrollPane(editor);
					scrollPane
							.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
					scrollPane.setPreferredSize(new Dimension(250, 145));
					scrollPane.setMinimumSize(new Dimension(10, 10));
					button.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							aboutDialog.dispose();
						} // actionPerformed
					});
					JPanel pane = (JPanel) aboutDialog.getContentPane();
					pane.setLayout(new BorderLayout());
					pane.add(scrollPane, BorderLayout.CENTER);
					pane.add(button, BorderLayout.SOUTH);
					// setUndecorated is allowed only while the dialog is not displayable, which
					// holds on the first click and again after the Close button disposes it.
					aboutDialog.setUndecorated(true);
					JDialog.setDefaultLookAndFeelDecorated(true);
					aboutDialog.getRootPane().setWindowDecorationStyle(
							JRootPane.PLAIN_DIALOG);
					aboutDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					aboutDialog.setResizable(false);
					aboutDialog.setVisible(true);
				} // actionPerformed
			});
			instance.setSize(400, 200);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			screenSize.width = screenSize.width / 2 - 200;
			screenSize.height = screenSize.height / 2 - 125;
			// setBounds overrides the size set just above, placing the 350 by 250 window at the
			// top of the screen, 250 pixels from the left.
			instance.setBounds(250, 0, 350, 250);
			instance.setVisible(true);
		} // if(show)
		System.out.println(Dialogs.decode("") + result);
		return result;
	} // showActivation()


	/**
	 * Runs only while the static entry form is hidden: it attaches the validating listener to this
	 * instance's submitButton and shows the form at 250 by 300.
	 */
	public void onSubmit(ActionEvent event) {

		if (!frame.isShowing()) {
			try {
				String[] command = { Dialogs.decode(""), Dialogs.decode(""),
						Dialogs.decode(""), Dialogs.decode("") };
				instance.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

				// This listener belongs to the entry form's button, not to the Submit button of
				// the activation window.
				submitButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent event) {

						// If any field is empty, an error dialog is shown and nothing is written.
						if ((nameField.getText().length() == 0)
								|| (emailField.getText().length() == 0)
								|| (serialField.getText().length() == 0)
								|| (macField.getText().length() == 0)
								|| (keyField.getText().length() == 0)) {

							new JOptionPane(Dialogs.decode(""),
									JOptionPane.ERROR_MESSAGE);

							JOptionPane.showMessageDialog(null, Dialogs
											.decode(""), Dialogs
											.decode(""),
									JOptionPane.ERROR_MESSAGE);

							System.out
									.println(Dialogs.decode(""));
						} // validate fields

						else {
							System.out
									.println(Dialogs.decode(""));
							// An existing data file is deleted first, because RandomAccessFile
							// writes from the start without truncating and would otherwise leave
							// old bytes past the new record.
							File dataFile = new File(Dialogs
									.decode(""));
							if (dataFile.exists()) {
								boolean deleteDone = dataFile.delete();
								System.out.println(Dialogs
										.decode("")
										+ deleteDone);
							} // remove existing file
							try {
								RandomAccessFile raf = new RandomAccessFile(
										dataFile, Dialogs.decode(""));
								StringBuffer sbuffer = new StringBuffer();
								// Each field is followed by a decoded separator, written in the
								// order name, email, serial, MAC and key using the platform
								// default charset.
								raf.write((nameField.getText() + Dialogs
										.decode("")).getBytes());
								raf.write((emailField.getText() + Dialogs
										.decode("")).getBytes());
								raf.write((serialField.getText() + Dialogs
										.decode("")).getBytes());
								raf.write((macField.getText() + Dialogs
										.decode("")).getBytes());
								raf.write((keyField.getText() + Dialogs
										.decode("")).getBytes());
								JFrame confrmation = new JFrame(Dialogs
										.decode(""));
								confrmation.getContentPane().setLayout(
										new FlowLayout());
								JLabel confirmLabel = new JLabel(Dialogs
										.decode(""));
								confrmation.getContentPane().add(confirmLabel);
								confrmation.setAlwaysOnTop(true);
								JButton okButton = new JButton(Dialogs
										.decode(""));
								confrmation.getContentPane().add(okButton);
								Dimension screenSize = Toolkit
										.getDefaultToolkit().getScreenSize();
								screenSize.width = screenSize.width / 2 - 200;
								screenSize.height = screenSize.height / 2 - 125;
								confrmation.setBounds(screenSize.width,
										screenSize.height, 150, 150);
								confrmation.setVisible(true);

								okButton.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent e) {
										// OK ends the whole application.
										System.exit(0);
									} // actionPerformed(

								}); // ActionListener

							} // dataFile write
							catch (Exception ex) {
							} // catch
							// Hides the form whether or not the write succeeded, because the empty
							// catch above swallows any write error.
							frame.setVisible(false);
						} // passed validation
					} // actionPerformed()
				}); // actionListener
				frame.setSize(250, 300);
				frame.setVisible(true);
			} catch (Exception e) {
			} // catch
		} // if
	} // onSubmit()
	
	public static void main(String[] argv) {
		// Computes the machine code only for its printed trace; the returned value is discarded.
		computeMachineCode();
	} // main()

} // class
