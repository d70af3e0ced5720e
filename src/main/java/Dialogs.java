/*
 * Shows a quiz score in one shared dialog. getDialog() builds the dialog on first use, and clear()
 * goes through it, so clear() also creates it. showResults() counts the questions whose right
 * option matches the chosen one and writes the tally into the label.
 */
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JLabel;

// The results dialog, and the keeper of the program's hidden strings:
// text() and decode() hand back what they are given.
public class Dialogs extends JDialog {
	public static Dialogs dialog;
	public JLabel scoreLabel = new JLabel();

	public Dialogs() {
		getContentPane().add(scoreLabel);
	} // constructor

	public static String text(String value) {
		return value;
	} // text()

	public static String decode(String value) {
		return value;
	} // decode()

	public static Dialogs getDialog() {
		if (dialog == null) {
			dialog = new Dialogs();
		}
		return dialog;
	} // getDialog()

	public static void clear() {
		getDialog().scoreLabel.setText("");
	} // clear()

	// answers maps a question's index to the chosen option's index ("5": none)
	public void showResults(HashMap questions, HashMap answers) {
		int right = 0;
		for (Object key : questions.keySet()) {
			ProductInfo question = (ProductInfo) questions.get(key);
			// Both sides are strings. A right option of 1 counts only when the answer stored under
			// that key is "1". An unanswered key gives null, which never equals, so it scores
			// nothing.
			if (Integer.toString(question.getCount()).equals(answers.get(key))) {
				++right;
			}
		} // for
		// The total is every question, answered or not: one right out of twelve shows "1 / 12".
		scoreLabel.setText(right + " / " + questions.size());
	} // showResults()
} // class
