/*
 * Parses a text resource into questions held in a shared static map. Each load() replaces the map,
 * and getQuestions() returns it. Each line becomes one ProductInfo, keyed by its zero-based line
 * position as a string. The picture name passed in is attached to every question.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

// Reads a question bank from the class path, one question a line:
// question|option|option|...|number of the right option (1 = first)
public class QuestionLoader {
	public static final String BANK = "questions.txt";
	public static HashMap questions = new HashMap();

	public static void load(String datafile, String imagefile) {
		questions = new HashMap();
		// An empty name falls back to BANK. getResourceAsStream resolves the name relative to this
		// class.
		String name = datafile.isEmpty() ? BANK : datafile;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				QuestionLoader.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split("\\|");
				ProductInfo question = new ProductInfo();
				question.serial = fields[0];
				for (int idx = 1; idx < fields.length - 1; ++idx) {
					question.items.add(fields[idx]);
				} // for
				// The first and last fields are skipped by the loop above, so "Q|A|B|2" gives
				// options A and B and a right option of 2 - 1 = 1, the zero-based index.
				question.count = Integer.parseInt(fields[fields.length - 1].trim()) - 1;
				question.label = imagefile;
				// size() is read before put, so keys run "0", "1", ... in file order.
				questions.put(Integer.toString(questions.size()), question);
			} // while
		} catch (IOException ex) {
			// Questions read before the error stay in the map.
			ex.printStackTrace();
		}
	} // load()

	public static HashMap getQuestions() {
		return questions;
	} // getQuestions()
} // class
